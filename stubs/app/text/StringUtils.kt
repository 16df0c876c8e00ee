// Stand-in for kotlin.text helpers: trim and isBlank.
package app.text

object StringUtils {
    @JvmStatic fun trim(text: CharSequence) = text.trim()
    @JvmStatic fun isBlank(text: CharSequence) = text.isBlank()
}
