// Stand-in for Vico's VicoScrollState under its minified name.
package y4

typealias F_2 = com.patrykandpatrick.vico.compose.cartesian.VicoScrollState
