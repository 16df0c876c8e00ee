/*
 * Formats a chart value through showFilterChip when shortenNumbers is set, or else as the string
 * of d5.a_2.b(barWidth). Both kind branches behave the same.
 */
package app.report

import com.patrykandpatrick.vico.core.cartesian.CartesianMeasuringContext

class ValueFormatter(val kind: Int, val shortenNumbers: Boolean) : G4.v {

    override fun a(dataEntry: CartesianMeasuringContext, barWidth: Double): String = when (kind) {
        0 -> if (shortenNumbers) showFilterChip(barWidth) else d5.a_2.b(barWidth).toString()
        else -> if (shortenNumbers) showFilterChip(barWidth) else d5.a_2.b(barWidth).toString()
    }

}
