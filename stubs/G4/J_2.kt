// Stand-in for Vico's MutableCartesianChartRanges under its minified name; clearing a, b or c resets the ranges, d is the x step.
package G4

import com.patrykandpatrick.vico.core.cartesian.data.MutableCartesianChartRanges

typealias J_2 = MutableCartesianChartRanges

var J_2.a: Double?
    get() = minX
    set(_) = reset()
var J_2.b: Double?
    get() = maxX
    set(_) = reset()
var J_2.c: MutableMap<Any?, Any?>
    get() = LinkedHashMap()
    set(_) = reset()
var J_2.d: Double
    get() = xStep
    set(value) { xStep = value }
