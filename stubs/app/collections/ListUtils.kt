// Stands for kotlin.collections.CollectionsKt: toArrayList (a mutable copy) and first.
package app.collections

object ListUtils {
    @JvmStatic fun <T> toArrayList(items: Collection<T>): ArrayList<T> = ArrayList(items)

    @JvmStatic fun <T> first(list: List<T>): T = list.first()
}
