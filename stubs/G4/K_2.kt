// Stand-in for Vico's immutable snapshot of measured chart ranges.
package G4

import com.patrykandpatrick.vico.core.cartesian.data.MutableCartesianChartRanges
import com.patrykandpatrick.vico.core.cartesian.data.toImmutable

fun K_2(ranges: MutableCartesianChartRanges) = ranges.toImmutable()
