/*
 * Turns a raw status string into a readable label and a colour, and draws a label in a given
 * colour as a tinted pill. statusLabel and statusColor each work on the raw string alone, and
 * StatusChip only draws what it is handed.
 */
package app.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/** A record status as a chip of its colour: "partially_paid" reads "Partially Paid". */
@Composable
fun StatusChip(text: String, color: Color) {
    // RoundedCornerShape(50) rounds by 50 percent, which gives a pill, and the fill is the text
    // colour at 14% alpha, so each chip is a faint tint of its own colour.
    Text(text, Modifier.clip(RoundedCornerShape(50)).background(color.copy(alpha = 0.14f)).padding(horizontal = 10.dp, vertical = 4.dp),
        color = color, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.labelSmall)
}

/**
 * Splits on underscores, hyphens and spaces, drops blank pieces and capitalises each one, so
 * "IN_TRANSIT" gives "In Transit"; an empty or separator-only status gives "-".
 */
fun statusLabel(status: String): String =
    status.split('_', '-', ' ').filter { it.isNotBlank() }.joinToString(" ") { it.lowercase().replaceFirstChar(Char::uppercaseChar) }.ifBlank { "-" }

/** Done states green, ones under way amber, refused, voided, failed or unpaid red. */
fun statusColor(status: String): Color = when (status.lowercase()) {
    "completed", "paid", "received", "approved", "active", "synced" -> Color(0xFF16A34A)
    "pending", "ordered", "partial", "requested", "dispatched", "in_transit" -> Color(0xFFD97706)
    "voided", "void", "cancelled", "canceled", "rejected", "failed", "unpaid", "inactive" -> Color(0xFFDC2626)
    else -> Color(0xFF64748B)
}
