// Stand-in for kotlin.text's toDoubleOrNull.
package app.text

object DoubleParser {
    @JvmStatic fun parseOrNull(text: String) = text.toDoubleOrNull()
}
