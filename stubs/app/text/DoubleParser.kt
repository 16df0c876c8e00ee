// Stands for kotlin.text.StringsKt.toDoubleOrNull.
package app.text

object DoubleParser {
    @JvmStatic fun parseOrNull(text: String): Double? = text.toDoubleOrNull()
}
