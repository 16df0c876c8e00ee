// Stands for kotlin.collections.CollectionsKt: z is getOrNull(list, index).
package P4

object l_2 {
    @JvmStatic fun <T> z(index: Int, list: List<T>): T? = list.getOrNull(index)
}
