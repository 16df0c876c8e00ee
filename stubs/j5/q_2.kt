// Stands for kotlin.text.StringsKt: d is toDoubleOrNull.
package j5

object q_2 {
    @JvmStatic fun d(text: String): Double? = text.toDoubleOrNull()
}
