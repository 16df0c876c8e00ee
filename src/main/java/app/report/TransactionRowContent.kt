/*
 * Lays out one table row per ProductUnitEntity. Mode 0 builds each row inline from fixed-width
 * cells: name, symbol, base unit, status badge, and Edit/Delete actions. Any other mode hands each
 * item to UnitConversionRow with the same two callbacks. Both callbacks receive the row's own
 * item, so the caller decides what editing or deleting does.
 */
package app.report

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.cache.query.ProductUnitEntity

class TransactionRowContent(
    private val transactions: List<ProductUnitEntity>,
    private val onEdit: (ProductUnitEntity) -> Unit,
    private val onDelete: (ProductUnitEntity) -> Unit,
    private val mode: Int
) {
    @Composable
    operator fun invoke() {
        when (mode) {
            0 -> transactions.forEach { item ->
                Row {
                    LabeledText(item.name, 150f, true)
                    // A null symbol becomes an empty string, and blank text then shows "-". Both
                    // null and "  " display as "-".
                    LabeledText((item.symbol ?: "").ifBlank { "-" }, 150f, false)
                    LabeledText(item.describeBaseUnit(), 150f, false, MaterialTheme.colorScheme.primary)
                    // The status and action cells share the 64dp height and outlineVariant border,
                    // so those two cells line up within a row.
                    Box(
                        modifier = Modifier.width(150.dp).height(64.dp)
                            .border(1.dp, MaterialTheme.colorScheme.outlineVariant, RectangleShape)
                            .padding(10.dp),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        // The badge label and its color both come from the same isActive() check,
                        // so the text and color always agree.
                        StatusBadge(if (item.isActive()) "Active" else "Inactive",
                            Color(if (item.isActive()) 0xFF16A34A else 0xFF64748B)) }
                    Row(
                        modifier = Modifier.width(132.dp).height(64.dp)
                            .border(1.dp, MaterialTheme.colorScheme.outlineVariant, RectangleShape)
                            .padding(horizontal = 6.dp),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Each lambda captures its own item, so tapping in a row edits or deletes
                        // only that row's entity.
                        IconButton(onClick = { onEdit(item) }, modifier = Modifier.size(36.dp)) { Text("Edit") }
                        IconButton(onClick = { onDelete(item) }, modifier = Modifier.size(36.dp)) { Text("Delete") }
                    }
                }
            }
            else -> transactions.forEach { item -> UnitConversionRow(item, onEdit, onDelete) }
        }
    }
}
