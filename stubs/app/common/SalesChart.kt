// Stand-in for Vico's rememberCartesianChart and start/bottom axes under readable names; a null formatter takes Vico's default.
package app.common

import androidx.compose.runtime.Composable
import com.patrykandpatrick.vico.compose.cartesian.axis.rememberBottom
import com.patrykandpatrick.vico.compose.cartesian.axis.rememberStart
import com.patrykandpatrick.vico.compose.cartesian.rememberCartesianChart
import com.patrykandpatrick.vico.core.cartesian.axis.Axis
import com.patrykandpatrick.vico.core.cartesian.axis.HorizontalAxis
import com.patrykandpatrick.vico.core.cartesian.axis.VerticalAxis
import com.patrykandpatrick.vico.core.cartesian.data.CartesianValueFormatter
import com.patrykandpatrick.vico.core.cartesian.layer.CartesianLayer

@Composable
fun rememberSalesChart(layers: Array<out CartesianLayer<*>>, startAxis: Axis<Axis.Position.Vertical.Start>?,
    bottomAxis: Axis<Axis.Position.Horizontal.Bottom>?) = rememberCartesianChart(*layers, startAxis = startAxis, bottomAxis = bottomAxis)

@Composable
fun rememberSalesStartAxis(formatter: CartesianValueFormatter?) =
    if (formatter == null) VerticalAxis.rememberStart() else VerticalAxis.rememberStart(valueFormatter = formatter)

@Composable
fun rememberSalesBottomAxis(formatter: CartesianValueFormatter?) =
    if (formatter == null) HorizontalAxis.rememberBottom() else HorizontalAxis.rememberBottom(valueFormatter = formatter)
