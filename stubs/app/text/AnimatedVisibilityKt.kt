// Stand-in for kotlin.text's toDoubleOrNull under a misnamed holder.
package app.text

object AnimatedVisibilityKt {
    @JvmStatic fun parseNumberOrNull(text: String) = text.toDoubleOrNull()
}
