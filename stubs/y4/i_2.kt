// Stand-in for Vico's CartesianChartHostKt: c = the chart host drawing a model with given ranges (the extra store is carried by the model).
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package y4

import androidx.compose.runtime.Composer
import com.patrykandpatrick.vico.compose.cartesian.CartesianChartHostImpl
import com.patrykandpatrick.vico.core.cartesian.CartesianChart
import com.patrykandpatrick.vico.core.cartesian.data.CartesianChartModel
import com.patrykandpatrick.vico.core.cartesian.data.CartesianChartRanges
import com.patrykandpatrick.vico.core.common.data.ExtraStore
import t0.show
import com.patrykandpatrick.vico.compose.cartesian.VicoScrollState
import com.patrykandpatrick.vico.compose.cartesian.VicoZoomState

object i_2 {
    @JvmStatic fun c(
        chart: CartesianChart, model: CartesianChartModel, scrollState: VicoScrollState, zoomState: VicoZoomState, ranges: CartesianChartRanges,
        previousModel: CartesianChartModel?, extraStore: ExtraStore, composer: Composer, changed: Int
    ) = composer.show { CartesianChartHostImpl(chart, model, scrollState, zoomState, ranges, previousModel) }
}
