// Stands for kotlin.text.StringsKt: replace(text, old, new, ignoreCase), sameText = equals(ignoreCase = true).
package app.text

object StringReplacer {
    @JvmStatic fun replace(text: String, oldValue: String, newValue: String, ignoreCase: Boolean): String =
        text.replace(oldValue, newValue, ignoreCase)

    @JvmStatic fun sameText(a: String?, b: String?): Boolean = a.equals(b, ignoreCase = true)
}
