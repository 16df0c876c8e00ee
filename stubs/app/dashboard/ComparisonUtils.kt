// Stands for kotlin.comparisons.compareValues (nulls first).
package app.dashboard

object ComparisonUtils {
    @JvmStatic fun <T : Comparable<*>> compareValues(a: T?, b: T?): Int = kotlin.comparisons.compareValues(a, b)
}
