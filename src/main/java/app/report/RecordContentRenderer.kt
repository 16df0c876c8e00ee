/*
 * Renders one list item or control in Compose, choosing the layout from the recordType fixed at
 * construction. Invoking the instance passes the scope argument, Composer and change flags to a
 * stored composable lambda, which calls Content. For the record branches, Content casts the scope
 * to a FinanceRecordEntity and reads its fields through toJsonObject and the dashboard helpers.
 * Row branches delegate to renderExpense, renderPurchase or renderTransfer, and each ends with a
 * details slot that receives the shared selectedImageName state. Card branches build a
 * PurchaseOrdersScreen whose click handler is a remembered RecordClickAction, and the same
 * MutableState also drives the upload label and goes to the logout action.
 */
package app.report

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Logout
import androidx.compose.material.icons.outlined.UploadFile
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.cache.query.FinanceRecordEntity
import app.dashboard.Banner
import app.dashboard.PurchaseOrdersScreen
import app.dashboard.displayDateField
import app.dashboard.firstNonBlankString
import app.dashboard.formatCurrency
import app.dashboard.joinNonBlankWords
import app.dashboard.optDoubleField
import app.dashboard.showCard
import app.dashboard.showStyledText
import app.dashboard.statusColor
import app.dashboard.toJsonObject

/**
 * Composable content selected by [recordType]:
 * 0 expense row, 1 purchase row, 2 purchase card, 3 supplier card,
 * 4 transfer row, 5 transfer card, 6 image upload button content, otherwise the logout item.
 */
class RecordContentRenderer(
    @JvmField val selectedImageName: MutableState<String?>,
    @JvmField val recordType: Int
) : Function3<Any?, Composer, Int, Unit> {

    /**
     * Holds the composable body as a lambda so invoke can call it with the Composer and change
     * flags supplied by the runtime.
     */
    private val content: @Composable (Any?) -> Unit = { item -> Content(item) }

    /**
     * Lets an instance stand in for a one-argument composable lambda such as item or button
     * content; the scope is the record for types 0 to 5 and is ignored for type 6 and the logout
     * branch.
     */
    override fun invoke(
        scope: Any?,
        composer: Composer,
        changed: Int
    ) {
        // A composable lambda of one parameter is called at runtime with the Composer and change
        // flags as extra arguments, which is why it can be cast to Function3 and invoked directly.
        @Suppress("UNCHECKED_CAST")
        (content as Function3<Any?, Composer, Int, Unit>).invoke(scope, composer, changed)
    }

    @Composable
    private fun Content(scope: Any?) {
        // recordType is fixed per instance, so the branch never changes between recompositions; a
        // scope that is not a FinanceRecordEntity makes the cast in the record branches throw
        // ClassCastException.
        when (recordType) {
            0 -> renderExpense(scope as FinanceRecordEntity)
            1 -> renderPurchase(scope as FinanceRecordEntity)
            2 -> {
                val purchase = scope as FinanceRecordEntity
                val supplierName = firstNonBlankString(toJsonObject(purchase), "supplier_name")
                // The subtitle joins the display date and the supplier with " | ", using
                // "Supplier" when the name is blank; the click action is remembered with the
                // record as key, so it is rebuilt only when a different record fills this slot,
                // and its code 2 sets it apart from the supplier (6) and transfer (8) cards.
                PurchaseOrdersScreen(
                    title = firstNonBlankString(toJsonObject(purchase), "reference"),
                    subtitle = displayDateField(toJsonObject(purchase), "date", "created_at") + " | " +
                        supplierName.ifBlank { "Supplier" },
                    trailing = optDoubleField(toJsonObject(purchase), "total_amount").formatCurrency(),
                    status = firstNonBlankString(toJsonObject(purchase), "status").ifBlank { "pending" },
                    pendingSync = purchase.pendingSync,
                    onClick = remember(purchase) { RecordClickAction(purchase, selectedImageName, 2) }
                )
            }
            3 -> {
                val supplier = scope as FinanceRecordEntity
                // The subtitle keeps only the non-blank values of contact person and phone: "Ann"
                // and "555" give "Ann | 555", "Ann" and a blank phone give "Ann", and two blanks
                // give an empty subtitle.
                PurchaseOrdersScreen(
                    title = firstNonBlankString(toJsonObject(supplier), "name"),
                    subtitle = listOf(
                        firstNonBlankString(toJsonObject(supplier), "contact_person"),
                        firstNonBlankString(toJsonObject(supplier), "phone")
                    ).filter { it.isNotBlank() }.joinToString(" | "),
                    trailing = firstNonBlankString(toJsonObject(supplier), "email"),
                    status = firstNonBlankString(toJsonObject(supplier), "status").ifBlank { "active" },
                    pendingSync = supplier.pendingSync,
                    onClick = remember(supplier) { RecordClickAction(supplier, selectedImageName, 6) }
                )
            }
            4 -> renderTransfer(scope as FinanceRecordEntity)
            5 -> {
                val transfer = scope as FinanceRecordEntity
                // Unlike the supplier subtitle, blanks are not filtered here, so a blank source
                // and a destination "B" give " -> B".
                PurchaseOrdersScreen(
                    title = firstNonBlankString(toJsonObject(transfer), "transfer_number"),
                    subtitle = firstNonBlankString(toJsonObject(transfer), "source_branch_name") + " -> " +
                        firstNonBlankString(toJsonObject(transfer), "destination_branch_name"),
                    trailing = displayDateField(toJsonObject(transfer), "created_at"),
                    status = firstNonBlankString(toJsonObject(transfer), "status").ifBlank { "requested" },
                    pendingSync = transfer.pendingSync,
                    onClick = remember(transfer) { RecordClickAction(transfer, selectedImageName, 8) }
                )
            }
            // Icon, Spacer and Text are emitted without a Row of their own, so their arrangement
            // comes from whatever layout the caller runs this content in.
            6 -> {
                Icon(
                    imageVector = Icons.Outlined.UploadFile,
                    contentDescription = null
                )
                Spacer(modifier = Modifier.width(8.dp))
                // Reading selectedImageName.value here subscribes this content to the state, so
                // the label switches to "Image selected" once a name is stored and back to "Choose
                // Image" when it is cleared to null.
                Text(if (selectedImageName.value != null) "Image selected" else "Choose Image")
            }
            else -> {
                // remember has no key here, so the action is built once for this position and
                // keeps the selectedImageName passed at construction, with 9 as its code.
                val onLogoutClick = remember { StateAction(selectedImageName, 9) }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(onClick = onLogoutClick)
                        .padding(horizontal = 16.dp, vertical = 14.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        imageVector = Icons.Outlined.Logout,
                        contentDescription = null,
                        modifier = Modifier.size(22.dp),
                        tint = MaterialTheme.colorScheme.error
                    )
                    Spacer(modifier = Modifier.width(14.dp))
                    Text(
                        text = stringResource(R.string.Logout),
                        color = MaterialTheme.colorScheme.error,
                        fontWeight = FontWeight.Medium
                    )
                }
                // The 24 dp spacer comes after the clickable Row, so it lies outside the touch
                // area.
                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    }

    @Composable
    private fun renderExpense(expense: FinanceRecordEntity) {
        // The record is converted once and reused for every cell, whereas the card branches in
        // Content convert it again for each field.
        val expenseObject = toJsonObject(expense)
        Row(verticalAlignment = Alignment.CenterVertically) {
            showStyledText(
                displayDateField(expenseObject, "date"),
                130
            )
            showStyledText(
                firstNonBlankString(expenseObject, "reference"),
                150,
                FontWeight.SemiBold
            )
            // Category shows as a banner in a fixed slate color, and a blank category reads
            // "General".
            Banner(
                firstNonBlankString(expenseObject, "category").ifBlank { "General" },
                140,
                Color(0xFF64748B)
            )
            showStyledText(
                firstNonBlankString(expenseObject, "description").ifBlank { "N/A" },
                210
            )
            showStyledText(
                firstNonBlankString(expenseObject, "user_name").ifBlank { "System" },
                150
            )
            // The amount is always prefixed with a minus sign and drawn in the theme's error
            // color, so the expense reads as money going out.
            showStyledText(
                "-${optDoubleField(expenseObject, "amount").formatCurrency()}",
                150,
                FontWeight.SemiBold,
                MaterialTheme.colorScheme.error
            )
            // The details slot receives the shared selectedImageName state, the same object that
            // the upload label and the logout action use.
            showCard {
                ExpenseDetailsSlot(
                    expense = expense,
                    selectedImageName = selectedImageName
                )
            }
        }
    }

    @Composable
    private fun renderPurchase(purchase: FinanceRecordEntity) {
        val purchaseObject = toJsonObject(purchase)
        Row(verticalAlignment = Alignment.CenterVertically) {
            showStyledText(
                firstNonBlankString(purchaseObject, "reference"),
                170,
                FontWeight.SemiBold,
                MaterialTheme.colorScheme.primary
            )
            // displayDateField is given "date" and then "created_at", the same keys the purchase
            // card reads for its subtitle.
            showStyledText(
                displayDateField(purchaseObject, "date", "created_at"),
                120
            )
            showStyledText(
                firstNonBlankString(purchaseObject, "supplier_name").ifBlank { "Supplier" },
                160,
                FontWeight.SemiBold
            )
            showStyledText(
                optDoubleField(purchaseObject, "total_amount").formatCurrency(),
                150,
                FontWeight.SemiBold
            )
            showStyledText(
                "Paid: ${optDoubleField(purchaseObject, "paid_amount").formatCurrency()}",
                170
            )
            // The label falls back to "unpaid" before joinNonBlankWords, but statusColor receives
            // the raw field, so a blank payment status is colored from the blank value rather than
            // from "unpaid".
            Banner(
                firstNonBlankString(purchaseObject, "payment_status").ifBlank { "unpaid" }
                    .joinNonBlankWords(),
                150,
                statusColor(firstNonBlankString(purchaseObject, "payment_status"))
            )
            // The order status follows the same pattern: the label defaults to "pending" while the
            // color comes from the raw status.
            Banner(
                firstNonBlankString(purchaseObject, "status").ifBlank { "pending" }
                    .joinNonBlankWords(),
                130,
                statusColor(firstNonBlankString(purchaseObject, "status"))
            )
            showCard {
                PurchaseDetailsSlot(
                    purchase = purchase,
                    selectedImageName = selectedImageName
                )
            }
        }
    }

    @Composable
    private fun renderTransfer(transfer: FinanceRecordEntity) {
        val transferObject = toJsonObject(transfer)
        // The cells run number, source, destination, requester, status and date; the type 5 card
        // shows the number, branches, status and date but not the requester.
        Row(verticalAlignment = Alignment.CenterVertically) {
            showStyledText(
                firstNonBlankString(transferObject, "transfer_number"),
                170,
                FontWeight.SemiBold
            )
            showStyledText(
                firstNonBlankString(transferObject, "source_branch_name"),
                150
            )
            showStyledText(
                firstNonBlankString(transferObject, "destination_branch_name"),
                150
            )
            // A blank requester reads "System", the same fallback the expense row uses for
            // user_name.
            showStyledText(
                firstNonBlankString(transferObject, "requested_by_name").ifBlank { "System" },
                150
            )
            Banner(
                firstNonBlankString(transferObject, "status").ifBlank { "requested" }
                    .joinNonBlankWords(),
                130,
                statusColor(firstNonBlankString(transferObject, "status"))
            )
            showStyledText(
                displayDateField(transferObject, "created_at"),
                150
            )
            // TransferDetailsSlot gets the same shared state as the expense and purchase detail
            // slots.
            showCard {
                TransferDetailsSlot(
                    transfer = transfer,
                    selectedImageName = selectedImageName
                )
            }
        }
    }
}
