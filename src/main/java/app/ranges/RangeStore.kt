/*
 * Bundles two optional chart models with their axis ranges and an extra store into one immutable
 * holder.
 */
package app.ranges

import com.patrykandpatrick.vico.core.cartesian.data.CartesianChartModel
import com.patrykandpatrick.vico.core.cartesian.data.CartesianChartRanges
import com.patrykandpatrick.vico.core.common.data.ExtraStore

class RangeStore(
    val primary: CartesianChartModel?,
    val secondary: CartesianChartModel?,
    val ranges: CartesianChartRanges,
    val extraStore: ExtraStore,
)
