// Stand-in for Vico's CartesianChartModelProducer under its minified name.
package G4

typealias m_2 = com.patrykandpatrick.vico.core.cartesian.data.CartesianChartModelProducer
