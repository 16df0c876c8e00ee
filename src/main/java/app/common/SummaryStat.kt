/*
 * Display helpers for figures: formatAmount adds the naira sign to what app.util.formatAmount
 * returns, and SummaryStat stacks a muted label over a bold value in a rounded, tinted box.
 */
package app.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/** A naira amount with thousands separators: 12400.5 gives "₦12,400.50". */
fun formatAmount(amount: Double): String = "₦" + app.util.formatAmount(amount)

/** A small labelled figure: the label above, the value in bold. */
@Composable
fun SummaryStat(label: String, value: String, modifier: Modifier = Modifier) {
    // The caller's modifier comes first in the chain, and padding follows background, so the 12.dp
    // space sits inside the tinted area.
    Column(modifier.background(MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(12.dp)).padding(12.dp)) {
        Text(label, style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
        // The value is drawn as given, so callers format amounts, for example with formatAmount,
        // before passing them in.
        Text(value, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
    }
}
