// Stand-in for Vico's CartesianValueFormatter under a readable name.
package app.chart

typealias ChartData = com.patrykandpatrick.vico.core.cartesian.data.CartesianValueFormatter
