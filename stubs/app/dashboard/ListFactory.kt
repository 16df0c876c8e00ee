// Stands for kotlin.collections.listOf.
package app.dashboard

object ListFactory {
    @JvmStatic fun <T> of(vararg elements: T): List<T> = listOf(*elements)
}
