// Stand-in for kotlin.text helpers: replace(text, old, new, ignoreCase), sameText = equals ignoring case.
package app.text

object StringReplacer {
    @JvmStatic fun replace(text: String, old: String, new: String, ignoreCase: Boolean) = text.replace(old, new, ignoreCase)
    @JvmStatic fun sameText(a: String?, b: String?) = a.equals(b, ignoreCase = true)
}
