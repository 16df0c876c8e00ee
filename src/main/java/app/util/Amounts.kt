package app.util

import java.util.Locale

/** An amount with grouping and two decimals: 1234.5 gives "1,234.50". */
fun formatAmount(value: Double): String = String.format(Locale.US, "%,.2f", value)
