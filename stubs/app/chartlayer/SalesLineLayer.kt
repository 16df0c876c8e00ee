// Stand-in for Vico's rememberLineCartesianLayer under a readable name.
package app.chartlayer

import androidx.compose.runtime.Composable
import com.patrykandpatrick.vico.compose.cartesian.layer.rememberLineCartesianLayer

@Composable
fun rememberSalesLineLayer() = rememberLineCartesianLayer()
