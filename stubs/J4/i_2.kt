// Stand-in for Vico's holder of the chart whose ranges are measured (field a).
package J4

class i_2(@JvmField val a: com.patrykandpatrick.vico.core.cartesian.CartesianChart)
