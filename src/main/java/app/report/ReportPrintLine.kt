/*
 * Holds a report line's label, quantity and value, each as text.
 */
package app.report

data class ReportPrintLine(
        val label: String,
        val quantity: String,
        val value: String
)
