// Stand-in for Vico's empty chart ranges: EMPTY = CartesianChartRanges.Empty.
package app.summary

import com.patrykandpatrick.vico.core.cartesian.data.CartesianChartRanges

object RangeSet {
    @JvmField val EMPTY: CartesianChartRanges = CartesianChartRanges.Empty
}
