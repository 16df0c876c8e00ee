// Stand-in for Vico's CartesianMeasuringContext under its minified name.
package E4

typealias g_2 = com.patrykandpatrick.vico.core.cartesian.CartesianMeasuringContext
