// Stands for kotlin.text.StringsKt.toDoubleOrNull.
package app.text

object AnimatedVisibilityKt {
    @JvmStatic fun parseNumberOrNull(text: String): Double? = text.toDoubleOrNull()
}
