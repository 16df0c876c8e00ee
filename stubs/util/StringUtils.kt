// Stands for kotlin.text.StringsKt.isBlank.
package util

object StringUtils {
    @JvmStatic fun isBlank(text: CharSequence): Boolean = text.isBlank()
}
