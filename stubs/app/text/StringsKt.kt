// Stands for kotlin.text.StringsKt.trim(CharSequence).
package app.text

object StringsKt {
    @JvmStatic fun trim(text: CharSequence): CharSequence = text.trim()
}
