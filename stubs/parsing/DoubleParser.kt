// Stands for kotlin.text.StringsKt.toDoubleOrNull.
package parsing

object DoubleParser {
    @JvmStatic fun parseOrNull(text: String): Double? = text.toDoubleOrNull()
}
