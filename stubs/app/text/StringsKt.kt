// Stand-in for kotlin.text.StringsKt: trim.
package app.text

object StringsKt {
    @JvmStatic fun trim(text: CharSequence) = text.trim()
}
