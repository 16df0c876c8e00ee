// Stand-in for Vico's zoom callback: the centroid of the gesture and the zoom factor of one step.
package app.chart.zoom

typealias ZoomCallback = (androidx.compose.ui.geometry.Offset, Float) -> Unit
