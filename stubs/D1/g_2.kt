// Stand-in for an R8-merged lambda class: the content type of a lazy item (null, the default) for kind 2.
package D1

class g_2(@JvmField val items: List<*>, @JvmField val kind: Int) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = null
}
