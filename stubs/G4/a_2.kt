// Stand-in for Vico's CartesianChartModel under its minified name.
package G4

typealias a_2 = com.patrykandpatrick.vico.core.cartesian.data.CartesianChartModel
