// Stands for kotlin.text.StringsKt.equals(a, b, ignoreCase = true).
package j5

object StringReplacer {
    @JvmStatic fun textEquals(a: String?, b: String?): Boolean = a.equals(b, ignoreCase = true)
}
