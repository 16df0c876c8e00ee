/*
 * Supplies the content of the app's payment and action buttons, two cards and two payment-record
 * layouts, each chosen by an integer kind on a shared callable class. A caller holds one of the
 * fixed instances and calls it with a scope, a composer and change flags. invoke maps the kind to
 * one of thirty private composable lambdas, casts it to ComposableLambda and forwards all three
 * arguments. The lambdas share no state, so their order of declaration does not matter. Two
 * lambdas take a FinanceRecordEntity rather than a layout scope, so for those kinds the first
 * argument is the record.
 */
package app.report

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.cache.query.FinanceRecordEntity
import app.dashboard.CheckoutScreens
import app.dashboard.ComposeForms

/**
 * A three-argument function object whose only state is the immutable kind, so one instance can be
 * reused wherever matching content is needed.
 */
class PaymentButtons(
    @JvmField val kind: Int
) : (Any?, Any?, Any?) -> Any {
    /**
     * Each constant fixes a kind from 0 to 29 that must match its branch in invoke. Renumbering
     * one side alone makes that constant show another lambda's content.
     */
    companion object {
        @JvmField val resourceTextButton: PaymentButtons = PaymentButtons(0)
        @JvmField val resourceOutlinedButtonIcon: PaymentButtons = PaymentButtons(1)
        @JvmField val resourceOutlinedButton: PaymentButtons = PaymentButtons(2)
        @JvmField val backOutlinedButton: PaymentButtons = PaymentButtons(3)
        @JvmField val pairAppButton: PaymentButtons = PaymentButtons(4)
        @JvmField val pleaseWaitCard: PaymentButtons = PaymentButtons(5)
        @JvmField val payTextButton: PaymentButtons = PaymentButtons(6)
        @JvmField val saveExpenseOutlinedButton: PaymentButtons = PaymentButtons(7)
        @JvmField val requestOutlinedButton: PaymentButtons = PaymentButtons(8)
        @JvmField val receiveTextButton: PaymentButtons = PaymentButtons(9)
        @JvmField val otherPayTextButton: PaymentButtons = PaymentButtons(10)
        @JvmField val resetTextButton: PaymentButtons = PaymentButtons(11)
        @JvmField val syncTonalButton: PaymentButtons = PaymentButtons(12)
        @JvmField val topProductsCard: PaymentButtons = PaymentButtons(13)
        @JvmField val receiveIconButton: PaymentButtons = PaymentButtons(14)
        @JvmField val paySupplierButton: PaymentButtons = PaymentButtons(15)
        @JvmField val paymentRow: PaymentButtons = PaymentButtons(16)
        @JvmField val paymentRowSummary: PaymentButtons = PaymentButtons(17)
        @JvmField val requestButton: PaymentButtons = PaymentButtons(18)
        @JvmField val saveExpenseButton: PaymentButtons = PaymentButtons(19)
        @JvmField val recordPaymentReceivedButton: PaymentButtons = PaymentButtons(20)
        @JvmField val recordSupplierPaymentButton: PaymentButtons = PaymentButtons(21)
        @JvmField val placeOrderButton: PaymentButtons = PaymentButtons(22)
        @JvmField val backIconButton: PaymentButtons = PaymentButtons(23)
        @JvmField val receiveButton: PaymentButtons = PaymentButtons(24)
        @JvmField val payButton: PaymentButtons = PaymentButtons(25)
        @JvmField val savePaymentButton: PaymentButtons = PaymentButtons(26)
        @JvmField val createTransferButton: PaymentButtons = PaymentButtons(27)
        @JvmField val approveButton: PaymentButtons = PaymentButtons(28)
        @JvmField val dispatchButton: PaymentButtons = PaymentButtons(29)
    }

    // Each kind runs its own composable content with the caller's scope, composer and change flags.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        scope: Any?,
        composer: Any?,
        changed: Any?
    ): Any {
        // The else branch serves kind 29 and also any value outside 0 to 28, such as a negative
        // kind, so an unknown kind shows the Dispatch label.
        val content: Any = when (kind) {
            0 -> resourceTextButtonContent
            1 -> resourceOutlinedButtonIconContent
            2 -> resourceOutlinedButtonContent
            3 -> backOutlinedButtonContent
            4 -> pairAppButtonContent
            5 -> pleaseWaitCardContent
            6 -> payTextButtonContent
            7 -> saveExpenseOutlinedButtonContent
            8 -> requestOutlinedButtonContent
            9 -> receiveTextButtonContent
            10 -> otherPayTextButtonContent
            11 -> resetTextButtonContent
            12 -> syncTonalButtonContent
            13 -> topProductsCardContent
            14 -> receiveIconButtonContent
            15 -> paySupplierButtonContent
            16 -> paymentRowContent
            17 -> paymentRowSummaryContent
            18 -> requestButtonContent
            19 -> saveExpenseButtonContent
            20 -> recordPaymentReceivedButtonContent
            21 -> recordSupplierPaymentButtonContent
            22 -> placeOrderButtonContent
            23 -> backIconButtonContent
            24 -> receiveButtonContent
            25 -> payButtonContent
            26 -> savePaymentButtonContent
            27 -> createTransferButtonContent
            28 -> approveButtonContent
            else -> dispatchButtonContent
        }
        (content as androidx.compose.runtime.internal.ComposableLambda).invoke(scope, composer as androidx.compose.runtime.Composer, (changed as Number).toInt())
        // The content's own result is dropped and Unit is always returned.
        return Unit
    }
}

/**
 * Renders the same content as receiveTextButtonContent, so kinds 0 and 9 look identical. Changing
 * one does not change the other.
 */
private val resourceTextButtonContent: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.pa_receive))
}

/**
 * Icon at 16dp, a 6dp gap and a label. Kinds 1 to 3 and 7 to 8 follow this pattern.
 */
private val resourceOutlinedButtonIconContent: @Composable RowScope.() -> Unit = {
    Icon(G3.S2_2.a(), null, Modifier.size(16.dp))
    Spacer(Modifier.width(6.dp))
    Text(stringResource(R.string.pa_payment))
}

/**
 * Identical to requestOutlinedButtonContent (kind 8).
 */
private val resourceOutlinedButtonContent: @Composable RowScope.() -> Unit = {
    Icon(G3.U2_2.a(), null, Modifier.size(16.dp))
    Spacer(Modifier.width(6.dp))
    Text(stringResource(R.string.pa_request))
}

/**
 * Uses the same icon as kind 1 but a literal label rather than a string resource, so this text is
 * not localized.
 */
private val backOutlinedButtonContent: @Composable RowScope.() -> Unit = {
    Icon(G3.S2_2.a(), null, Modifier.size(16.dp))
    Spacer(Modifier.width(6.dp))
    Text("Back")
}

/**
 * Uses an 8dp gap instead of the 6dp used by the other outlined buttons.
 */
private val pairAppButtonContent: @Composable RowScope.() -> Unit = {
    Icon(G3.V2_2.a(), null, Modifier.size(16.dp))
    Spacer(Modifier.width(8.dp))
    Text("Pair App")
}

/**
 * Runs inside a ColumnScope, so the caller must supply a column-style container, not a row.
 */
private val pleaseWaitCardContent: @Composable ColumnScope.() -> Unit = {
    Row(
        modifier = Modifier.padding(horizontal = 22.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The spinner has no progress value, so it animates until the card leaves composition.
        CircularProgressIndicator(modifier = Modifier.size(24.dp), strokeWidth = 3.dp)
        Text("Please wait...", fontWeight = s1.k_2.N)
    }
}

/**
 * Identical to otherPayTextButtonContent (kind 10).
 */
private val payTextButtonContent: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.pa_pay))
}

private val saveExpenseOutlinedButtonContent: @Composable RowScope.() -> Unit = {
    Icon(G3.D3_2.a(), null, Modifier.size(16.dp))
    Spacer(Modifier.width(6.dp))
    Text(stringResource(R.string.pa_save_expense))
}

private val requestOutlinedButtonContent: @Composable RowScope.() -> Unit = {
    Icon(G3.U2_2.a(), null, Modifier.size(16.dp))
    Spacer(Modifier.width(6.dp))
    Text(stringResource(R.string.pa_request))
}

private val receiveTextButtonContent: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.pa_receive))
}

private val otherPayTextButtonContent: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.pa_pay))
}

/**
 * Reset and Sync use labelMedium, while the other text buttons keep the default text style.
 */
private val resetTextButtonContent: @Composable RowScope.() -> Unit = {
    Text("Reset", style = MaterialTheme.typography.labelMedium)
}

private val syncTonalButtonContent: @Composable RowScope.() -> Unit = {
    Text("Sync", style = MaterialTheme.typography.labelMedium)
}

/**
 * Placeholder card: an icon and title header above fixed explanatory text. It has no data input.
 */
private val topProductsCardContent: @Composable ColumnScope.() -> Unit = {
    Column(modifier = Modifier.padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Tinted with the theme's primary color, so it follows theme changes.
            Icon(G3.O2_2.a(), null, Modifier.size(20.dp), tint = MaterialTheme.colorScheme.primary)
            Spacer(Modifier.width(8.dp))
            Text("Top Products", fontWeight = s1.k_2.O, style = MaterialTheme.typography.titleMedium)
        }
        // A 12dp vertical gap separates the header row from the body text.
        Spacer(Modifier.height(12.dp))
        Text(
            "Top-selling products will appear here after sales data syncs.",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

/**
 * No size modifier here, so the icon keeps Icon's default size, unlike the 16dp outlined-button
 * icons.
 */
private val receiveIconButtonContent: @Composable RowScope.() -> Unit = {
    Icon(G3.K2_2.a(), null)
    Spacer(Modifier.width(6.dp))
    Text("Receive")
}

private val paySupplierButtonContent: @Composable RowScope.() -> Unit = {
    Icon(G3.M2_2.a(), null)
    Spacer(Modifier.width(6.dp))
    Text("Pay Supplier")
}

/**
 * One table row for a payment record. A record counts as incoming if isInflow is true or its type
 * is "sale" or "customer_payment". That flag drives the direction text, the party fallback, the
 * amount sign and the amount color.
 */
private val paymentRowContent: @Composable (FinanceRecordEntity) -> Unit = { payment ->
    val json = ComposeForms.toJson(payment)
    val incoming = ComposeForms.isInflow(json) ||
        ComposeForms.stringField(json, "type") == "sale" ||
        ComposeForms.stringField(json, "type") == "customer_payment"
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Column widths passed as plain numbers (130, 170, 190, 130, 150) fix the row's layout.
        // Headers elsewhere must use the same widths to stay aligned.
        ComposeForms.TableCell(ComposeForms.dateField(json, "created_at"), 130)
        val reference = ComposeForms.stringField(json, "reference")
        // sale_reference wins over purchase_reference. The purchase value is read only when the
        // sale value is blank.
        var linkedReference = ComposeForms.stringField(json, "sale_reference")
        if (linkedReference.isBlank()) {
            linkedReference = ComposeForms.stringField(json, "purchase_reference")
        }
        // Maps a blank linked reference to null so the next step can drop it.
        val linked: String? = if (linkedReference.isBlank()) null else linkedReference
        // filterNotNull removes only the null linked entry, not a blank reference. Reference
        // "P-12" with purchase_reference "PO-7" gives "P-12\nRef: PO-7". A blank reference with
        // sale_reference "S-1" gives "\nRef: S-1".
        val references = listOf(reference, linked?.let { "Ref: " + it })
            .filterNotNull()
            .joinToString("\n")
        ComposeForms.TableCell(references, 170, s1.k_2.O)
        val direction = if (incoming) "Incoming" else "Outgoing"
        // A blank party name falls back to "Customer" for incoming records and "Supplier"
        // otherwise.
        var party = ComposeForms.stringField(json, "party_name")
        if (party.isBlank()) {
            party = if (incoming) "Customer" else "Supplier"
        }
        ComposeForms.TableCell(direction + "\n" + party, 190, s1.k_2.N)
        // A blank method is shown as "cash", passed through displayLabel, in a chip with a fixed
        // slate color.
        val method = ComposeForms.stringField(json, "payment_method")
        ComposeForms.StatusChip(
            ComposeForms.displayLabel(if (method.isBlank()) "cash" else method),
            130,
            Color(0xFF64748B)
        )
        // The sign is added here rather than taken from the stored amount. An outgoing amount of
        // 50 is shown as "-" followed by formatAmount's text for 50.
        val amount = (if (incoming) "+" else "-") +
            CheckoutScreens.formatAmount(ComposeForms.numberField(json, "amount"))
        // Incoming amounts use a fixed green. Outgoing amounts use the theme's error color.
        val amountColor = if (incoming) Color(0xFF16A34A) else MaterialTheme.colorScheme.error
        ComposeForms.TableCell(amount, 150, s1.k_2.O, amountColor)
    }
}

/**
 * A compact list form of the same record. It uses the same incoming test as paymentRowContent, and
 * each field read calls toJson again on the payment.
 */
private val paymentRowSummaryContent: @Composable (FinanceRecordEntity) -> Unit = { payment ->
    val incoming = ComposeForms.isInflow(ComposeForms.toJson(payment)) ||
        ComposeForms.stringField(ComposeForms.toJson(payment), "type") == "sale" ||
        ComposeForms.stringField(ComposeForms.toJson(payment), "type") == "customer_payment"
    val reference = ComposeForms.stringField(ComposeForms.toJson(payment), "reference")
    val subtitle = ComposeForms.dateField(ComposeForms.toJson(payment), "created_at") + " | " +
        ComposeForms.stringField(ComposeForms.toJson(payment), "party_name")
    val amount = (if (incoming) "+" else "-") +
        CheckoutScreens.formatAmount(ComposeForms.numberField(ComposeForms.toJson(payment), "amount"))
    val method = ComposeForms.stringField(ComposeForms.toJson(payment), "payment_method")
    val shownMethod = if (method.isBlank()) "cash" else method
    val onClick = remember { {} }
    ComposeForms.PaymentListItem(reference, subtitle, amount, shownMethod, payment.state, onClick)
}

/**
 * Icon at its default size with an 8dp gap. The same layout is used for Save Expense below.
 */
private val requestButtonContent: @Composable RowScope.() -> Unit = {
    Icon(G3.I3_2.a(), null)
    Spacer(Modifier.width(8.dp))
    Text("Request")
}

private val saveExpenseButtonContent: @Composable RowScope.() -> Unit = {
    Icon(G3.B3_2.a(), null)
    Spacer(Modifier.width(8.dp))
    Text("Save Expense")
}

/**
 * Text-only labels from here to the end of the file. All are literal strings, not resources.
 */
private val recordPaymentReceivedButtonContent: @Composable RowScope.() -> Unit = {
    Text("Record Payment Received")
}

private val recordSupplierPaymentButtonContent: @Composable RowScope.() -> Unit = {
    Text("Record Supplier Payment")
}

private val placeOrderButtonContent: @Composable RowScope.() -> Unit = {
    Text("Place Order")
}

/**
 * Uses a different icon from backOutlinedButtonContent, though both are labelled "Back".
 */
private val backIconButtonContent: @Composable RowScope.() -> Unit = {
    Icon(G3.J2_2.a(), null)
    Spacer(Modifier.width(6.dp))
    Text("Back")
}

private val receiveButtonContent: @Composable RowScope.() -> Unit = {
    Text("Receive")
}

private val payButtonContent: @Composable RowScope.() -> Unit = {
    Text("Pay")
}

private val savePaymentButtonContent: @Composable RowScope.() -> Unit = {
    Text("Save Payment")
}

private val createTransferButtonContent: @Composable RowScope.() -> Unit = {
    Text("Create Transfer")
}

private val approveButtonContent: @Composable RowScope.() -> Unit = {
    Text("Approve")
}

/**
 * Content for kind 29 and for every kind that invoke does not match.
 */
private val dispatchButtonContent: @Composable RowScope.() -> Unit = {
    Text("Dispatch")
}
