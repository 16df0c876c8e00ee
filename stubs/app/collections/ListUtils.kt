// Stands for kotlin.collections.CollectionsKt: toArrayList (a mutable copy).
package app.collections

object ListUtils {
    @JvmStatic fun <T> toArrayList(items: Collection<T>): ArrayList<T> = ArrayList(items)
}
