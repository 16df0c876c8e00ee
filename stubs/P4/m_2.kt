// Stands for kotlin.collections.CollectionsKt: i is listOf(elements), h is lastIndex.
package P4

object m_2 {
    @JvmStatic fun <T> i(elements: Array<out T>): List<T> = listOf(*elements)

    @JvmStatic fun h(list: List<*>): Int = list.lastIndex
}
