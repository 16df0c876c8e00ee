package app.report

// ValueFormatter's short axis numbers (a number formatter, not the showFilterChip composable).

/** A short number for a chart axis: 2,000,000 reads "2m", 12,400 "12k", 950 "950" (NairaAmountFormatter without the sign). */
fun showFilterChip(value: Double): String {
    val abs = Math.abs(value)
    val text = when {
        abs >= 1_000_000.0 -> String.format(java.util.Locale.US, "%.1fm", value / 1_000_000.0)
        abs >= 1_000.0 -> String.format(java.util.Locale.US, "%.0fk", value / 1_000.0)
        else -> String.format(java.util.Locale.US, "%.0f", value)
    }
    return text.replace(".0", "")
}
