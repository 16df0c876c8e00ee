/*
 * Formats chart axis values for the Vico charting library as naira amounts, abbreviated to "m" or
 * "k". For example, 2,000,000 becomes "₦2m", 1,500,000 becomes "₦1.5m", 12,345 becomes "₦12k" and
 * 850 becomes "₦850".
 */
package app.report

import java.util.Locale
import com.patrykandpatrick.vico.core.cartesian.CartesianMeasuringContext

class NairaAmountFormatter : G4.v {
    override fun a(context: CartesianMeasuringContext, value: Double): String {
        val amount = value
        val absValue = Math.abs(amount)
        // Thresholds use the absolute value, so -2,000,000 becomes "₦-2m". Rounding can carry past
        // a threshold: 999,600 gives 999.6, shown as "₦1000k".
        val formatted = when {
            absValue >= 1_000_000.0 -> String.format(Locale.US, "%.1fm", amount / 1_000_000.0)
            absValue >= 1_000.0 -> String.format(Locale.US, "%.0fk", amount / 1_000.0)
            else -> String.format(Locale.US, "%.0f", amount)
        }
        // Removing ".0" turns "2.0m" into "2m"; one-decimal millions such as "1.5m" keep their
        // digit.
        return "₦" + formatted.replace(".0", "", false)
    }
}
