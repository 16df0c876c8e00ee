// Stand-in for Vico's CartesianChartRanges under its minified name.
package G4

typealias o_2 = com.patrykandpatrick.vico.core.cartesian.data.CartesianChartRanges
