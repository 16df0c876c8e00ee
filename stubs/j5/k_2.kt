// Stands for kotlin.text.StringsKt: C is isBlank, V(n, s) is s.take(n).
package j5

object k_2 {
    @JvmStatic fun C(text: CharSequence): Boolean = text.isBlank()

    @JvmStatic fun V(count: Int, text: String): String = text.take(count)
}
