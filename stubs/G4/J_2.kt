// Vico's MutableCartesianChartRanges under its minified member names; clearing a, b or c resets the ranges, d is the x step.
package G4

import com.patrykandpatrick.vico.core.cartesian.data.MutableCartesianChartRanges

var MutableCartesianChartRanges.a: Double?
    get() = minX
    set(_) = reset()
var MutableCartesianChartRanges.b: Double?
    get() = maxX
    set(_) = reset()
var MutableCartesianChartRanges.c: MutableMap<Any?, Any?>
    get() = LinkedHashMap()
    set(_) = reset()
var MutableCartesianChartRanges.d: Double
    get() = xStep
    set(value) { xStep = value }
