/*
 * Turns barWidth through d5.a_2.b into a lookup in labels via P4.l_2.z, using an empty string on
 * null. Kinds 0 and 1 also apply j5.k_2.V(8, …) to the result.
 */
package app.report

import com.patrykandpatrick.vico.core.cartesian.CartesianMeasuringContext

class LabelFormatter(val kind: Int, val labels: List<String>) : G4.v {

    override fun a(dataEntry: CartesianMeasuringContext, barWidth: Double): String = when (kind) {
        0 -> j5.k_2.V(8, (P4.l_2.z(d5.a_2.b(barWidth), labels) as String?) ?: "")
        1 -> j5.k_2.V(8, (P4.l_2.z(d5.a_2.b(barWidth), labels) as String?) ?: "")
        else -> (P4.l_2.z(d5.a_2.b(barWidth), labels) as String?) ?: ""
    }

}
