/*
 * Wraps a list as a one-argument function: invoke turns its Number argument into an index, reads
 * items there for either kind, and always returns null.
 */
package app.report

class ListIndexer : kotlin.jvm.internal.Lambda<Any?>, Function1<Any?, Any?> {
    val kind: Int
    val items: List<*>

    constructor(kind: Int, items: List<*>) : super(1) {
        this.kind = kind
        this.items = items
    }

    override fun invoke(value: Any?): Any? {
        // A non-Number argument throws ClassCastException, and an index outside 0 until items.size
        // throws from the lookup.
        val index = (value as Number).toInt()
        when (this.kind) {
            0 -> this.items[index]
            else -> this.items[index]
        }
        return null
    }
}
