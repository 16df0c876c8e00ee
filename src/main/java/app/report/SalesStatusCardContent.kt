/*
 * Draws one status row: a text column with a title, an optional detail line and a status chip,
 * followed by an optional change figure at the end. Blank inputs collapse: an empty title shows a
 * dash, and empty detail or change text is left out.
 */
package app.report

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.common.StatusChip
import app.common.statusColor
import app.common.statusLabel

class SalesStatusCardContent(
    val changeText: String,
    val primaryText: String,
    val secondaryText: String,
    val queued: Boolean,
    val statusText: String
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Row(modifier = Modifier.padding(14.dp), verticalAlignment = Alignment.CenterVertically) {
            // Weight 1 gives this column all the width the change figure leaves over, so long text
            // ellipsizes instead of pushing the figure off the row.
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(5.dp)) {
                Text(
                    text = primaryText.ifBlank { "-" },
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // The detail can wrap to two lines before it ellipsizes.
                if (secondaryText.isNotBlank()) {
                    Text(
                        text = secondaryText,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
                // When not queued, the raw status text supplies both the chip label and the chip
                // color.
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                    // Queued entries show a fixed amber chip instead of their status
                    StatusChip(
                        if (queued) "Queued" else statusLabel(statusText),
                        if (queued) Color(0xFFD97706) else statusColor(statusText)
                    )
                }
            }
            // A leading minus selects the error color and anything else the primary color, so
            // "-4.2%" shows as error and "+4.2%" or "4.2%" as primary.
            if (changeText.isNotBlank()) {
                Text(
                    text = changeText,
                    color = if (changeText.startsWith("-")) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.primary,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}
