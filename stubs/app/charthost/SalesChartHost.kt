// Stand-in for Vico's CartesianChartHost under a readable name: a null scroll or zoom state takes Vico's default.
package app.charthost

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.patrykandpatrick.vico.compose.cartesian.CartesianChartHost
import com.patrykandpatrick.vico.compose.cartesian.VicoScrollState
import com.patrykandpatrick.vico.compose.cartesian.VicoZoomState
import com.patrykandpatrick.vico.compose.cartesian.rememberVicoScrollState
import com.patrykandpatrick.vico.compose.cartesian.rememberVicoZoomState
import com.patrykandpatrick.vico.core.cartesian.CartesianChart
import com.patrykandpatrick.vico.core.cartesian.data.CartesianChartModelProducer

@Composable
fun SalesChartHost(chart: CartesianChart, modelProducer: CartesianChartModelProducer, modifier: Modifier, scrollState: VicoScrollState?,
    zoomState: VicoZoomState?, animationSpec: AnimationSpec<Float>?, animateIn: Boolean, placeholder: (@Composable BoxScope.() -> Unit)?) =
    if (animationSpec == null) CartesianChartHost(chart, modelProducer, modifier, scrollState ?: rememberVicoScrollState(),
        zoomState ?: rememberVicoZoomState(), animateIn = animateIn, placeholder = placeholder ?: {})
    else CartesianChartHost(chart, modelProducer, modifier, scrollState ?: rememberVicoScrollState(), zoomState ?: rememberVicoZoomState(),
        animationSpec, animateIn, placeholder ?: {})
