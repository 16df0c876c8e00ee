// Stand-in for R8 outlines of generated hashCode/toString code.
package app.helpers

object ComposeHelpers {
    @JvmStatic fun combineHash(hash: Int, factor: Int, value: Boolean) = (hash + value.hashCode()) * factor
}
