// Stand-in for Vico's empty chart ranges: a = CartesianChartRanges.Empty.
package G4

import com.patrykandpatrick.vico.core.cartesian.data.CartesianChartRanges

object n_2 {
    @JvmField val a: CartesianChartRanges = CartesianChartRanges.Empty
}
