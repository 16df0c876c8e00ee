// Stands for kotlin.text.StringsKt: trim and isBlank.
package app.text

object StringUtils {
    @JvmStatic fun trim(text: CharSequence): CharSequence = text.trim()

    @JvmStatic fun isBlank(text: CharSequence): Boolean = text.isBlank()
}
