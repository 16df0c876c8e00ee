/*
 * Renders either a purchase order detail view or a stock transfer form from one class. The two
 * public constructors fix the kind and pack their arguments into generic private slots, and invoke
 * casts those slots back to the types that the chosen branch expects. The purchase branch derives
 * totals from the order JSON, builds a printable ReceiptDocument, shows details and the item and
 * payment tables, and shows action buttons depending on status and unpaid amount. The transfer
 * branch composes the branch and item sections and enables submission only once a target branch
 * and at least one item are set.
 */
package app.report

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.cache.query.FinanceRecordEntity as PurchaseEntity
import app.dashboard.ConfirmDialog
import app.dashboard.FilteredList
import app.dashboard.SectionCard
import app.dashboard.displayDateField
import app.dashboard.firstNonBlankString
import app.dashboard.formatAmount
import app.dashboard.joinNonBlankWords
import app.dashboard.money
import app.dashboard.optDoubleField
import app.receipt.ReceiptDocument
import app.state.DashboardViewModel
import app.state.UiState
import org.json.JSONObject

/**
 * Screen body with two layouts: [kind] 0 shows a purchase order, any other value shows the stock transfer form.
 *
 * [sharedState] is the payment dialog flag for a purchase order and a branch state for a transfer;
 * [subject] is the purchase JSON or the target branch id; [primaryList] holds the purchase items or a branch
 * state; [secondaryList] holds the payments or the item picker state; [extra] is the purchase entity or the
 * transfer items.
 */
@Suppress("UNCHECKED_CAST")
class PurchaseOrderScreen private constructor(
    private val kind: Int,
    private val viewModel: DashboardViewModel,
    private val uiState: UiState,
    private val onDone: () -> Unit,
    private val sharedState: MutableState<*>,
    private val subject: Any?,
    private val primaryList: Any?,
    private val secondaryList: Any?,
    private val extra: Any?
) {
    /**
     * Transfer form, kind 1. Arguments are stored as sharedState = branchSelection, subject =
     * targetBranchId, primaryList = branchOptions, secondaryList = itemPicker and extra =
     * transferItems; the else branch reads them back in that mapping.
     */
    constructor(
        uiState: UiState,
        viewModel: DashboardViewModel,
        onDone: () -> Unit,
        branchSelection: MutableState<*>,
        targetBranchId: MutableState<Long>,
        branchOptions: MutableState<*>,
        itemPicker: MutableState<*>,
        transferItems: MutableState<List<*>>
    ) : this(1, viewModel, uiState, onDone, branchSelection, targetBranchId, branchOptions, itemPicker, transferItems)

    /**
     * Purchase order, kind 0. The payment dialog state goes into sharedState and the purchase
     * entity into extra, which is used only when the receive button is shown.
     */
    constructor(
        uiState: UiState,
        purchase: JSONObject,
        items: ArrayList<JSONObject>,
        payments: ArrayList<JSONObject>,
        onDone: () -> Unit,
        viewModel: DashboardViewModel,
        purchaseEntity: PurchaseEntity,
        paymentDialog: MutableState<*>
    ) : this(0, viewModel, uiState, onDone, paymentDialog, purchase, items, payments, purchaseEntity)

    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                val po = subject as JSONObject
                val total = optDoubleField(po, "total_amount")
                val paid = optDoubleField(po, "paid_amount")
                // This uses the same balance rule as PurchaseDocumentContent kind 0, so the
                // printed receipt and the details card agree. Example: total 120, paid 150, no
                // stored balance gives max(0, -30) = 0.
                val balance = maxOf(
                    0.0,
                    optDoubleField(po, "balance_due").takeIf { value -> value > 0.0 }
                        ?: (total - paid)
                )
                // These are unchecked casts, so a list holding something other than JSONObject
                // fails only when an element is read.
                val items = primaryList as ArrayList<JSONObject>
                // An order without items still prints a single summary line.
                val lineSource: List<JSONObject> = items.takeIf { value -> value.isNotEmpty() } ?: listOf(
                    JSONObject().apply { put("product_name", "Purchase items"); put("quantity", 1); put("subtotal", total); }
                )
                // All arguments are positional, so their order must match ReceiptDocument's
                // constructor. The amount fields receive total, two zeroes, total again, paid and
                // balance. Each item line is encoded as "name|quantity|subtotal", and blank text
                // fields are replaced by fixed fallback strings.
                val receiptPayload = ReceiptDocument(
                    uiState.businessName,
                    firstNonBlankString(po, "reference").let { compactText ->
                        if (compactText.isBlank()) "purchase-order" else compactText
                    },
                    displayDateField(po, "date", "created_at"),
                    uiState.cashierName.takeIf { value -> value.isNotBlank() } ?: "System",
                    uiState.branchName,
                    firstNonBlankString(po, "supplier_name").let { compactText ->
                        if (compactText.isBlank()) "Supplier" else compactText
                    },
                    money(total),
                    money(0.0),
                    money(0.0),
                    money(total),
                    money(paid),
                    money(balance),
                    joinNonBlankWords(firstNonBlankString(po, "payment_method").let { compactText ->
                        if (compactText.isBlank()) "cash" else compactText
                    }),
                    joinNonBlankWords(firstNonBlankString(po, "status").let { compactText ->
                        if (compactText.isBlank()) "pending" else compactText
                    }),
                    lineSource.map { item ->
                        "${firstNonBlankString(item, "product_name").ifBlank { "Item" }}|${formatAmount(optDoubleField(item, "quantity"))}|${money(optDoubleField(item, "subtotal"))}"
                    },
                    firstNonBlankString(po, "notes").ifBlank { "Purchase order generated from Tallybook Mobile." },
                    uiState.appConfig?.documentBranding?.footerText.orEmpty().ifBlank { "Powered by Tallybook" },
                    "PURCHASE ORDER"
                )
                // The receipt is rebuilt on every recomposition and handed to the print dialog
                // together with its label.
                ConfirmDialog("Print PO", receiptPayload, null)
                SectionCard("Purchase Details") {
                    // Kind 0 must be paired with the order JSON, because that branch casts the
                    // payload to JSONObject.
                    PurchaseDocumentContent(0, po)()
                }
                val headers = listOf("Product", "Batch", "Expiry", "Cost", "Qty", "Subtotal")
                // The table rows come from items, not lineSource, so an order with no items shows
                // an empty table even though its printed receipt has a summary line.
                val rows = items.map { item ->
                    listOf(
                        firstNonBlankString(item, "product_name"),
                        firstNonBlankString(item, "batch_number"),
                        firstNonBlankString(item, "expiry_date"),
                        money(optDoubleField(item, "unit_price")),
                        formatAmount(optDoubleField(item, "quantity")),
                        money(optDoubleField(item, "subtotal"))
                    )
                }
                FilteredList("Items", headers, rows)
                val paymentHeaders = listOf("Method", "Reference", "Date", "Amount")
                // Payments are read from secondaryList under the same unchecked cast as items.
                // Each payment becomes one row of four cells.
                val paymentRows = (secondaryList as ArrayList<JSONObject>).map { item ->
                    listOf(
                        joinNonBlankWords(firstNonBlankString(item, "payment_method")),
                        firstNonBlankString(item, "reference"),
                        displayDateField(item, "created_at"),
                        money(optDoubleField(item, "amount"))
                    )
                }
                FilteredList("Payments", paymentHeaders, paymentRows)
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    // Close is always shown. The other two buttons share the row's width by weight
                    // only when their conditions hold.
                    q0.P0_2.m(
                        onClick = onDone,
                        modifier = Modifier.weight(1f),
                        shape = RoundedCornerShape(14.dp),
                        content = ReportButtonLabels.close
                    )
                    // The status is compared exactly and case-sensitively, so any other value,
                    // including blank, shows the receive button.
                    if (firstNonBlankString(po, "status") != "received" &&
                        firstNonBlankString(po, "status") != "cancelled"
                    ) {
                        val purchaseEntity = extra as PurchaseEntity
                        // The action is rebuilt whenever any of these keys changes, so it never
                        // holds a stale entity or callback.
                        val receive = remember(viewModel, purchaseEntity, uiState, onDone) {
                            ReceivePurchaseAction(viewModel, purchaseEntity, uiState, onDone, 0)
                        }
                        q0.P0_2.b(
                            onClick = receive,
                            modifier = Modifier.weight(1f),
                            shape = RoundedCornerShape(14.dp),
                            content = ReportButtonLabels.receive
                        )
                    }
                    // The raw total and paid fields are compared, not balance_due, so a positive
                    // stored balance with paid at or above total hides this button.
                    if (optDoubleField(po, "total_amount") > optDoubleField(po, "paid_amount")) {
                        // remember has no keys here, so the StateActions built on the first
                        // composition keeps the sharedState it captured then.
                        val openPayment = remember { StateActions(sharedState, 26) }
                        q0.P0_2.b(
                            onClick = openPayment,
                            modifier = Modifier.weight(1f),
                            shape = RoundedCornerShape(14.dp),
                            content = ReportButtonLabels.recordPayment
                        )
                    }
                }
            }

            else -> {
                // These casts depend on the transfer constructor's slot mapping; a kind-0 instance
                // never reaches this branch.
                val targetBranchId = subject as MutableState<Long>
                val branchOptions = primaryList as MutableState<*>
                val transferItems = extra as MutableState<List<*>>
                SectionCard("Branches") {
                    // The branch selection state travels in sharedState, next to the target id and
                    // options, for the branches section to read and write.
                    BranchSectionContent(uiState, sharedState, targetBranchId, branchOptions, 1)()
                }
                SectionCard("Transfer Items") {
                    // The item picker state comes from secondaryList, and the chosen items from
                    // extra.
                    TransferItemsContent(uiState, secondaryList as MutableState<*>, transferItems, 1)()
                }
                // Submitting needs a chosen target branch and at least one item.
                val canSubmit = targetBranchId.value > 0L && transferItems.value.isNotEmpty()
                // Only viewModel, uiState and onDone are keys. The state holders themselves are
                // passed in rather than their current values.
                val submit = remember(viewModel, uiState, onDone) {
                    SubmitTransferAction(
                        viewModel,
                        uiState,
                        onDone,
                        sharedState,
                        targetBranchId,
                        branchOptions,
                        transferItems,
                        0
                    )
                }
                // canSubmit reads both states' values during composition, so the button's enabled
                // flag is recomputed when the target or the item list changes.
                q0.P0_2.b(
                    onClick = submit,
                    modifier = Modifier.fillMaxWidth(),
                    enabled = canSubmit,
                    shape = RoundedCornerShape(14.dp),
                    content = ReportButtonLabels.submitTransfer
                )
            }
        }
    }
}
