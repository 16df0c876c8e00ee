// Stand-in for Vico's VicoZoomState under its minified name.
package y4

typealias I_2 = com.patrykandpatrick.vico.compose.cartesian.VicoZoomState
