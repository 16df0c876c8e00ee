/*
 * Renders a payment-method card with a 150dp ring chart beside a legend giving each slice's label,
 * amount and share of total. The Canvas hands drawing to SliceDrawer, and the legend reads the
 * same slices, total and colors. Both pick a color by slice index modulo colors.size, so each ring
 * segment matches its legend swatch. When total is not positive, the ring and the swatches turn
 * grey and every percentage shows 0. invoke is composable, so it must be called from inside a
 * composition.
 */
package app.report

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

/**
 * total is taken as given rather than summed from slices, so percentages sum to 100 only if the
 * caller passes the slice sum. colors must be non-empty whenever total is positive, since the
 * modulo divides by its size.
 */
class PaymentBreakdownCard(
    private val slices: List<Pair<String, Number>>,
    private val total: Double,
    private val colors: List<Color>,
    private val showCurrency: Boolean
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.padding(14.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Text(
                "Payment Method",
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleSmall
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(14.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {

                // Slices, total and colors are remember keys. A change to any of them builds a
                // new drawer.
                Canvas(
                    modifier = Modifier.size(150.dp),
                    onDraw = remember(slices, total, colors) { SliceDrawer(slices, total, colors) }
                )

                // weight(1f) gives the legend whatever width remains after the 150dp chart and the
                // 14dp gap.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // With count 30 and total 120, pct is 30 / 120 * 100 = 25.0. The guard keeps a
                    // zero total from producing NaN or Infinity.
                    slices.forEachIndexed { i, (label, count) ->
                        val pct = if (total > 0) count.toDouble() / total * 100 else 0.0
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Box(
                                Modifier.size(10.dp)
                                    .clip(RoundedCornerShape(3.dp))
                                    .background(if (total > 0) colors[i % colors.size] else Color(0xFFCBD5E1))
                            )
                            Spacer(Modifier.width(8.dp))
                            // The weighted column bounds the label's width, so a long label is cut
                            // to one line with an ellipsis instead of pushing the row wider.
                            Column(modifier = Modifier.weight(1f)) {
                                Text(
                                    label,
                                    fontWeight = FontWeight.Medium,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    style = MaterialTheme.typography.bodySmall
                                )
                                // The currency form is used only when it is requested and a
                                // positive total exists. Otherwise the raw count is shown as a
                                // plain number.
                                val countLabel = if (showCurrency && total > 0)
                                    formatCurrency(count.toDouble())
                                else
                                    formatNumber(count.toDouble())
                                // roundToInt rounds half up, so 12.5% shows as 13%. Because of
                                // this, rounded shares may not add to exactly 100.
                                Text(
                                    "$countLabel · ${pct.roundToInt()}%",
                                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                                    style = MaterialTheme.typography.labelSmall
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
