/*
 * Gives the purchase, expense and transfer screens one set of JSON readers, formatters, rows,
 * tables and sheets, mostly as one-line forwards to ComposeForms, CheckoutScreens, app.util and
 * app.common. The JvmName annotation fixes the generated class name as FinanceFormsKt, the name
 * Java callers use. Every JSON reader here goes through firstNonBlankString. The sheet functions
 * pass the explicit Composer and flags through unchanged.
 */
@file:JvmName("FinanceFormsKt")
package app.dashboard

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.receipt.ReceiptDocument
import app.report.RequestDetailsContent
import org.json.JSONObject
import t0.show
import t0.slot

// Purchases, expenses and stock transfers. The JSON readers, rows, tables and sheets their screens share.

fun firstNonBlankString(json: JSONObject, vararg keys: String) = ComposeForms.firstNonBlankString(json, *keys)

/**
 * stringValue and displayStringValue do the same single-key lookup and differ only in name.
 */
fun stringValue(json: JSONObject, key: String) = firstNonBlankString(json, key)
fun displayStringValue(json: JSONObject, key: String) = firstNonBlankString(json, key)
/**
 * A value that does not parse as a number gives 0.0, so "12.5" reads 12.5 and "n/a" reads 0.0.
 */
fun optDoubleField(json: JSONObject, key: String) = firstNonBlankString(json, key).toDoubleOrNull() ?: 0.0

/** The day part (yyyy-mm-dd) of the first date or timestamp field that is set. */
fun displayDateField(json: JSONObject, vararg keys: String) = firstNonBlankString(json, *keys).take(10)

/** "partially_paid" reads "Partially Paid". */
fun joinNonBlankWords(text: String) = ComposeForms.humanize(text)

/**
 * money and formatAmount go to two different formatters, CheckoutScreens and app.util, so callers
 * pick the output style by which one they call.
 */
fun money(value: Double) = CheckoutScreens.formatCurrency(value)
fun formatAmount(value: Double) = app.util.formatAmount(value)

fun statusColor(status: String): Color = app.common.statusColor(status)

@Composable
fun LabeledValueRow(label: String, value: String, color: Color = Color.Unspecified, bold: Boolean = false, valueColor: Color = color) {
    Row(Modifier.fillMaxWidth().padding(vertical = 2.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(label, Modifier.weight(1f), color = MaterialTheme.colorScheme.onSurfaceVariant)
        // Only the value takes the colors and the bold weight. The label always uses the muted
        // variant color, and color matters only as valueColor's default.
        Text(value, color = valueColor, fontWeight = if (bold) FontWeight.Bold else null)
    }
}

/**
 * This differs from the dashboard's SectionCard by taking a title and a content block, and Kotlin
 * picks the overload by argument types.
 */
@Composable
fun SectionCard(title: String, content: @Composable ColumnScope.() -> Unit) = ComposeForms.Section(title, content)

/** A titled table; without rows it says so. */
@Composable
fun FilteredList(title: String, headers: List<String>, rows: List<List<String>>) =
    SectionCard(title) { RequestDetailsContent(ArrayList(rows), 1, headers)() }

@Composable
fun TableCell(text: String, width: Int) = ComposeForms.TableCell(text, width)

/**
 * Header cells take the same Int width in dp as TableCell, so the columns line up when header and
 * body cells get equal widths.
 */
@Composable
fun TableHeaderCell(text: String, width: Int) =
    Text(text, Modifier.width(width.dp).padding(8.dp), fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.labelLarge)

/** A button that renders [document] as a PDF and hands it to a viewer or printer. */
@Composable
fun ConfirmDialog(label: String, document: ReceiptDocument, modifier: Modifier?) = ComposeForms.PrintButton(label, document, modifier, currentComposer, 0)

/**
 * Forwards every argument, including the Composer and both flags, unchanged to
 * ComposeForms.FormSheet.
 */
fun BottomSheetLayout(title: String, subtitle: String?, onDismiss: () -> Unit, content: Any, composer: Composer, changed: Int, default: Int) =
    ComposeForms.FormSheet(title, subtitle, onDismiss, content, composer, changed, default)

/** A form in its own bottom sheet while [isVisible]; dismissing it reports false. */
fun FormSheet(title: String, isVisible: Boolean, onVisibleChange: (Boolean) -> Unit, content: Any, composer: Composer, changed: Int) =
    composer.show { SheetForm(title, isVisible, onVisibleChange) { slot(content)!!() } }

object SheetLayouts {
    /**
     * This is the same forward as BottomSheetLayout: changedInstruction and forwardingSlots arrive
     * there as changed and default.
     */
    @JvmStatic fun TitledCard(title: String, subtitle: String?, onClose: () -> Unit, content: Any, composer: Composer, changedInstruction: Int, forwardingSlots: Int) =
        BottomSheetLayout(title, subtitle, onClose, content, composer, changedInstruction, forwardingSlots)
}
