/*
 * Draws the till from a UiState snapshot and hands each tap or edit to DashboardViewModel or to
 * the action classes it builds. PosScreen chooses one of three views on each composition: the
 * sale-complete card while lastSaleId is set, the checkout panel while checkoutOpen is set, and
 * otherwise the product browser, cart, grand total and held sales. Totals recomputes subtotal,
 * discount, VAT and total from the cart each time it is built, so the cart, the checkout summary
 * and the change figure all use one rule. Most public composables have a JvmStatic twin that takes
 * a Composer and composes them with default arguments through show. CameraScanner creates the
 * camera executor and detector and holds them until it leaves composition.
 */
package app.dashboard

import android.Manifest
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.height
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.camera.CameraDisposeResult
import app.report.CameraAnalysisTask
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.cache.query.CustomerEntity
import app.cache.query.HeldSaleEntity
import app.cache.query.ProductCategoryEntity
import app.cache.query.ProductEntity
import app.cache.query.ReceiptEntity
import app.report.ButtonContentLambda
import app.report.GrandTotalSection
import app.report.ItemActionLambda
import app.report.PaymentSummaryCard
import app.report.PosScreenLambdas
import app.report.ProductScreens
import app.report.ViewNavigationAction
import app.state.DashboardViewModel
import app.state.UiState
import kotlin.math.max
import t0.call
import t0.show

/** The point-of-sale screens: product browser, cart, checkout, held sales and the sale-complete screen. */
@OptIn(ExperimentalLayoutApi::class)
object CheckoutScreens {
    // Point of sale
    @JvmStatic fun formatAmount(value: Double): String = app.util.formatAmount(value)
    /**
     * Goes through app.common's formatAmount, while formatAmount above uses app.util's; tiles,
     * cart lines, subtotal, change and the sale-complete figures use this one, and held-sale
     * totals use the other.
     */
    @JvmStatic fun formatCurrency(value: Double): String = app.common.formatAmount(value)
    /**
     * Writes a Boolean state from a plain call, with no property delegate.
     */
    @JvmStatic fun setStateValue(state: MutableState<Boolean>, value: Boolean) { state.value = value }

    /** Subtotal, discount, VAT and total of the cart, by the rule createSale applies. */
    private class Totals(state: UiState) {
        /**
         * Each line counts price times quantity, so 2 × 500 plus 1 × 1000 gives 2000; an empty
         * cart gives 0.
         */
        val subtotal = state.cartItems.sumOf { it.price * it.quantity }
        /**
         * A "percentage" type takes that share of the subtotal (10 on 2000 gives 200) and has no
         * cap; any other type is a flat amount capped at the subtotal, so 2500 off 2000 gives
         * 2000.
         */
        val discount = if (state.posDiscountType == "percentage") subtotal * (state.posDiscountValue / 100.0) else state.posDiscountValue.coerceAtMost(subtotal)
        /**
         * VAT is 7.5% of the discounted amount, never of a negative one, and only when
         * posTaxApplied is set: 0.075 × (2000 − 200) = 135.
         */
        val vat = if (state.posTaxApplied) max(0.0, subtotal - discount) * 0.075 else 0.0
        /**
         * Net plus VAT: 1800 + 135 = 1935. A 150% discount gives a net of 0, VAT of 0 and a total
         * of 0.
         */
        val total = max(0.0, subtotal - discount) + vat
    }

    /** Section.Pos: the last sale's result, the checkout, or the product browser with cart and held sales. */
    @Composable
    fun PosScreen(state: UiState, viewModel: DashboardViewModel) {
        // One scrolling column, spaced 12dp, holds whichever view the when below picks.
        Column(
            Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Branch order matters: a finished sale (non-blank lastSaleId) hides the checkout even
            // while checkoutOpen is still set, and the browser shows only when neither holds.
            when {
                // The receipt is the first in state.receipts whose localReference equals
                // lastSaleId, or null when none matches, and then the card shows only the heading
                // and number. Entries of receipts must be ReceiptEntity, or the cast throws
                // ClassCastException.
                state.lastSaleId.isNotBlank() ->
                    SaleCompleteScreen(state, state.receipts.firstOrNull { (it as ReceiptEntity).localReference == state.lastSaleId } as ReceiptEntity?, viewModel)
                state.checkoutOpen -> CheckoutPanel(state, viewModel)
                else -> {
                    // The browser and cart stack in one column, so adding a tile's product updates
                    // the cart card just below it.
                    ProductBrowser(state, viewModel)
                    CartSummary(state, viewModel)
                    if (state.cartItems.isNotEmpty()) {
                        // The grand-total card shows only with a non-empty cart; GrandTotalSection
                        // returns a composable that is invoked at once with Totals(state).total.
                        Card(Modifier.fillMaxWidth()) { GrandTotalSection(viewModel, Totals(state).total, state)() }
                    }
                    // Held sales stay reachable under the cart whether or not the cart is empty.
                    HeldTransactions(state, viewModel)
                }
            }
        }
    }

    /**
     * Composes the checkout from top to bottom: heading with close, customer, the optional
     * new-customer form, cart, payment summary and payment actions.
     */
    @Composable
    private fun CheckoutPanel(state: UiState, viewModel: DashboardViewModel) {
        // One Totals instance feeds all four summary figures, so they come from the same cart.
        val totals = Totals(state)
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("Checkout", Modifier.weight(1f), style = MaterialTheme.typography.titleLarge)
            // Closing goes through setCheckoutOpen(false), and PosScreen returns to the browser
            // branch once the state reflects it.
            IconButton(onClick = { viewModel.setCheckoutOpen(false) }) { PosScreenLambdas.CloseSheetButton() }
        }
        CustomerPicker(state, viewModel)
        // The new-customer form shows while showPosAddCustomerModal is set, and both save and
        // cancel close it by clearing that flag.
        if (state.showPosAddCustomerModal) {
            CreateCustomerSection(state, viewModel, onDone = { viewModel.setAddCustomerOpen(false) })
        }
        CartSummary(state, viewModel)
        Card(Modifier.fillMaxWidth()) {
            call(PaymentSummaryCard(totals.discount, totals.subtotal, viewModel, state, totals.vat, totals.total), this, composer = currentComposer)
        }
        // By CheckoutActions's parameter order, onHold runs selector 28 and onComplete runs
        // selector 27.
        CheckoutActions(state, viewModel, ViewNavigationAction(viewModel, 28), ViewNavigationAction(viewModel, 27))
    }

    /** The sale's customer: walk-in, a cached customer, or a new one. */
    @Composable
    private fun CustomerPicker(state: UiState, viewModel: DashboardViewModel) {
        // Entries of customers must be CustomerEntity, or the cast throws.
        val customers = state.customers.map { it as CustomerEntity }
        // A blank posCustomerId, or one whose customer is no longer cached, matches nothing and
        // means walk-in.
        val selected = customers.firstOrNull { it.localKey == state.posCustomerId }
        Card(Modifier.fillMaxWidth()) {
            // The top row repeats the current choice: the walk-in row, or the selected customer's
            // name.
            if (selected == null) PosScreenLambdas.WalkInCustomerRow() else Text(selected.name, Modifier.padding(14.dp), fontWeight = FontWeight.SemiBold)
            FlowRow(Modifier.padding(horizontal = 14.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The walk-in chip is on when nothing matches, and picking it sends null to
                // selectCustomer; a customer's chip is on when it equals the matched customer.
                FilterChip(selected == null, { viewModel.selectCustomer(null) }, label = { Text("Walk-in Customer") })
                customers.forEach { customer ->
                    FilterChip(customer == selected, { viewModel.selectCustomer(customer.localKey) }, label = { Text(customer.name) })
                }
                // Opens the add-customer form that CheckoutPanel shows under the picker.
                OutlinedButton(onClick = { viewModel.setAddCustomerOpen(true) }, content = ButtonContentLambda.addOutlinedButton)
            }
        }
    }

    @Composable
    fun CreateCustomerSection(state: UiState, viewModel: DashboardViewModel, onDone: () -> Unit, modifier: Modifier = Modifier) {
        // The three fields live only in this composition: they start empty each time the form
        // appears and are gone once it closes.
        var name by remember { mutableStateOf("") }
        var phone by remember { mutableStateOf("") }
        var email by remember { mutableStateOf("") }
        Card(modifier.fillMaxWidth()) {
            Column(Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedTextField(name, { name = it }, Modifier.fillMaxWidth(), label = PosScreenLambdas.CustomerNameLabel, singleLine = true)
                OutlinedTextField(phone, { phone = it }, Modifier.fillMaxWidth(), label = PosScreenLambdas.PhoneNumberLabel, singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone))
                OutlinedTextField(email, { email = it }, Modifier.fillMaxWidth(), label = PosScreenLambdas.EmailAddressLabel, singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email))
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    TextButton(onClick = onDone, content = ButtonContentLambda.cancelTextButton)
                    // Trims each field before createCustomer and closes at once through onDone,
                    // without waiting for the save. The button is off while isBusy, so a tap
                    // during a running save does nothing.
                    Button(onClick = {
                        viewModel.createCustomer(name.trim(), phone.trim(), email.trim())
                        onDone()
                    }, enabled = !state.isBusy) { Text("SAVE CUSTOMER") }
                }
            }
        }
    }

    /**
     * Composes CreateCustomerSection with the default modifier under the given Composer, through
     * show.
     */
    @JvmStatic fun CreateCustomerSection(state: UiState, viewModel: DashboardViewModel, onDone: () -> Unit, composer: Composer, changed: Int) =
        composer.show { CreateCustomerSection(state, viewModel, onDone) }

    /** Search, category filter, code entry and scanner, and the product tiles. */
    @Composable
    fun ProductBrowser(state: UiState, viewModel: DashboardViewModel, modifier: Modifier = Modifier) {
        // Trimmed only for filtering; the add actions below send posSearchQuery as typed.
        val query = state.posSearchQuery.trim()
        val categories = state.categories.map { it as ProductCategoryEntity }
        // The selected category is found by serverId, but products are filtered by its name below;
        // when nothing matches, every category shows.
        val category = categories.firstOrNull { it.serverId == state.posSelectedCategory }
        Column(modifier, verticalArrangement = Arrangement.spacedBy(10.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The trailing scan icon toggles the scanner, and the keyboard's Search action,
                // like the button beside it, asks addProductByQuery to add from the query text.
                OutlinedTextField(
                    state.posSearchQuery, viewModel::posUpdateSearchQuery, Modifier.weight(1f),
                    placeholder = PosScreenLambdas.SearchProductsOrScanHint, leadingIcon = PosScreenLambdas.SearchIcon,
                    trailingIcon = { IconButton(onClick = { viewModel.setScannerOpen(!state.scannerOpen) }, content = PosScreenLambdas.ScanButtonLabel) },
                    singleLine = true, keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                    keyboardActions = KeyboardActions(onSearch = { viewModel.addProductByQuery(state.posSearchQuery) }),
                )
                Button(onClick = { viewModel.addProductByQuery(state.posSearchQuery) }, content = ButtonContentLambda.addButtonSmall)
            }
            if (state.scannerOpen) {
                // A code from the camera or from the typed box goes through the same
                // addProductByQuery as the search text, and then the scanner closes, so each code
                // read ends the scan.
                ScanBarcodeSection({ code ->
                    viewModel.addProductByQuery(code)
                    viewModel.setScannerOpen(false)
                }, { viewModel.setScannerOpen(false) })
            }
            // The chip row is left out when no categories are cached.
            if (categories.isNotEmpty()) {
                FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    FilterChip(category == null, { viewModel.selectCategory(null) }, label = { Text("All categories") })
                    categories.forEach { c -> FilterChip(c == category, { viewModel.selectCategory(c.serverId) }, label = { Text(c.name) }) }
                }
            }
            // A product passes when it is in the chosen category (by name) and, for a non-blank
            // query, its name, SKU or barcode contains the query, ignoring case; a null SKU or
            // barcode is skipped. With the query "ab", a barcode of "AB12" passes.
            val products = state.products.filter { p ->
                (category == null || p.category == category.name) && (query.isEmpty() ||
                    listOfNotNull(p.name, p.sku, p.barcode).any { it.contains(query, ignoreCase = true) })
            }
            // Tiles go two to a row, so five products make rows of 2, 2 and 1.
            products.chunked(2).forEach { pair ->
                Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                    pair.forEach { p -> ProductTile(p, { viewModel.addToCart(p) }, Modifier.weight(1f)) }
                    // A lone last tile gets an empty partner of equal weight, so it keeps half the
                    // width instead of stretching.
                    if (pair.size == 1) Spacer(Modifier.weight(1f))
                }
            }
        }
    }

    /**
     * Composes ProductBrowser with the default modifier under the given Composer.
     */
    @JvmStatic fun ProductBrowser(state: UiState, viewModel: DashboardViewModel, composer: Composer, changed: Int) =
        composer.show { ProductBrowser(state, viewModel) }

    @Composable
    fun ProductTile(product: ProductEntity, onClick: () -> Unit, modifier: Modifier = Modifier) {
        // The whole rounded card is the tap target for onClick.
        Card(modifier.clickable(onClick = onClick), shape = RoundedCornerShape(14.dp)) {
            Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(product.name, fontWeight = FontWeight.SemiBold, maxLines = 2)
                Text(formatCurrency(product.price), color = MaterialTheme.colorScheme.primary, fontWeight = FontWeight.Bold)
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    PosScreenLambdas.StockLevelIcon()
                    // Stock is formatted through ProductScreens.quantity, and a product with no
                    // unit reads "pc".
                    Text("${ProductScreens.quantity(product.stock)} ${product.unit ?: "pc"}", style = MaterialTheme.typography.bodySmall)
                }
            }
        }
    }

    @JvmStatic fun ProductTile(product: ProductEntity, onClick: () -> Unit, composer: Composer, changed: Int) =
        composer.show { ProductTile(product, onClick) }

    /** The camera scanner (or, without the camera permission, why not), and the code typed by hand. */
    @Composable
    fun BarcodeScannerView(modifier: Modifier, onCode: (String) -> Unit) {
        // The typed code is kept here only; codes the camera reads go straight to onCode.
        var code by remember { mutableStateOf("") }
        Column(modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // The camera preview, or the permission card, sits above the manual entry, so typing
            // still works without a camera.
            CameraScanner(onCode)
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedTextField(code, { code = it }, Modifier.weight(1f), label = PosScreenLambdas.BarcodeOrSkuLabel,
                    leadingIcon = PosScreenLambdas.BarcodeIcon, singleLine = true)
                // Sends the trimmed text, even when it is empty, and clears the field for the next
                // code.
                Button(onClick = { onCode(code.trim()); code = "" }, content = ButtonContentLambda.addButtonSmall)
            }
        }
    }

    @JvmStatic fun BarcodeScannerView(changed: Int, modifier: Modifier, onCode: (String) -> Unit, composer: Composer) =
        composer.show { BarcodeScannerView(modifier, onCode) }

    @Composable
    fun ScanBarcodeSection(onCode: (String) -> Unit, onClose: () -> Unit, modifier: Modifier = Modifier) {
        Card(modifier.fillMaxWidth()) {
            Row(Modifier.padding(start = 14.dp), verticalAlignment = Alignment.CenterVertically) {
                PosScreenLambdas.ScanButtonLabel()
                Spacer(Modifier.weight(1f))
                // Closing is left to the caller's onClose; the section keeps no open state of its
                // own.
                IconButton(onClick = onClose) { PosScreenLambdas.CloseDialogButton() }
            }
            BarcodeScannerView(Modifier.padding(14.dp), onCode)
        }
    }

    @JvmStatic fun ScanBarcodeSection(onCode: (String) -> Unit, onClose: () -> Unit, composer: Composer, changed: Int) =
        composer.show { ScanBarcodeSection(onCode, onClose) }

    /** The cart lines with quantity steppers and remove, and the subtotal. */
    @Composable
    fun CartSummary(state: UiState, viewModel: DashboardViewModel, modifier: Modifier = Modifier) {
        Card(modifier.fillMaxWidth()) {
            Column(Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Counts cart lines, not units: 3 of one product and 1 of another read "Cart
                    // (2)".
                    Text("Cart (${state.cartItems.size})", Modifier.weight(1f), fontWeight = FontWeight.Bold)
                    if (state.cartItems.isNotEmpty()) {
                        // Clear all shows only when there is something to clear, and it runs
                        // selector 20.
                        TextButton(onClick = { ViewNavigationAction(viewModel, 20)() }, content = ButtonContentLambda.clearAllTextButton)
                    }
                }
                if (state.cartItems.isEmpty()) {
                    Text("Add products to the cart", color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
                state.cartItems.forEach { item ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Column(Modifier.weight(1f)) {
                            Text(item.name, fontWeight = FontWeight.Medium)
                            Text("${formatCurrency(item.price)} × ${ProductScreens.quantity(item.quantity)} ${item.unit}", style = MaterialTheme.typography.bodySmall)
                        }
                        // Minus, plus and remove each give ItemActionLambda the same item with
                        // their own selector: 0, 1 and 2.
                        TextButton(onClick = { ItemActionLambda(viewModel, item, 0)() }) { PosScreenLambdas.MinusLabel() }
                        Text(ProductScreens.quantity(item.quantity), fontWeight = FontWeight.Bold)
                        TextButton(onClick = { ItemActionLambda(viewModel, item, 1)() }) { PosScreenLambdas.PlusLabel() }
                        IconButton(onClick = { ItemActionLambda(viewModel, item, 2)() }) { PosScreenLambdas.RemoveItemButton() }
                    }
                }
                // The subtotal line is hidden for an empty cart, where the hint shows instead.
                if (state.cartItems.isNotEmpty()) {
                    Row {
                        Text("Subtotal", Modifier.weight(1f))
                        Text(formatCurrency(Totals(state).subtotal), fontWeight = FontWeight.SemiBold)
                    }
                }
            }
        }
    }

    @JvmStatic fun CartSummary(state: UiState, viewModel: DashboardViewModel, composer: Composer, changed: Int) =
        composer.show { CartSummary(state, viewModel) }

    /** Payment method, amount paid and change, and the hold and complete buttons. */
    @Composable
    fun CheckoutActions(state: UiState, viewModel: DashboardViewModel, onHold: () -> Any?, onComplete: () -> Any?, modifier: Modifier = Modifier) {
        // The total follows the same Totals rule as the checkout's summary card, so the change
        // agrees with it.
        val total = Totals(state).total
        // The text starts from posAmountPaid once, blank for 0.0, and is not re-read when the
        // state changes later. Typed text is kept as typed, so "100." stays in the field while the
        // state holds 100.0.
        var paid by remember { mutableStateOf(if (state.posAmountPaid == 0.0) "" else state.posAmountPaid.toString()) }
        Column(modifier, verticalArrangement = Arrangement.spacedBy(10.dp)) {
            FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Chip i runs selector 21 + i: cash 21, card 22, transfer 23 and credit 24. The
                // chip whose name equals posPaymentMethod is on.
                listOf("cash", "card", "transfer", "credit").forEachIndexed { i, method ->
                    FilterChip(state.posPaymentMethod == method, { ViewNavigationAction(viewModel, 21 + i)() },
                        label = { Text(method.replaceFirstChar { it.uppercase() }) })
                }
            }
            // Each edit stores the text and pushes the parsed amount; text that isn't a number,
            // blank included, sets 0.0.
            OutlinedTextField(paid, {
                paid = it
                viewModel.setAmountPaid(it.toDoubleOrNull() ?: 0.0)
            }, Modifier.fillMaxWidth(), label = { Text("Amount paid") }, leadingIcon = PosScreenLambdas.NairaSymbol, singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal))
            Row {
                Text("Change", Modifier.weight(1f))
                // Change never goes below zero: 2000 paid on 1935 shows 65, and 1000 paid shows 0.
                // It uses posAmountPaid from the state, not the local text.
                Text(formatCurrency(max(0.0, state.posAmountPaid - total)), fontWeight = FontWeight.SemiBold)
            }
            // Both buttons are off while isBusy, and the label then reads "Processing", so a sale
            // can't be sent twice from here.
            Button(onClick = { onComplete() }, Modifier.fillMaxWidth(), enabled = !state.isBusy) {
                Text(if (state.isBusy) "Processing" else "Complete sale")
            }
            OutlinedButton(onClick = { onHold() }, Modifier.fillMaxWidth(), enabled = !state.isBusy, content = ButtonContentLambda.holdTransactionButton)
        }
    }

    @JvmStatic fun CheckoutActions(state: UiState, viewModel: DashboardViewModel, onHold: () -> Any?, onComplete: () -> Any?, composer: Composer, changed: Int) =
        composer.show { CheckoutActions(state, viewModel, onHold, onComplete) }

    /** The held sales of the workspace, each recalled into the cart. */
    @Composable
    fun HeldTransactions(state: UiState, viewModel: DashboardViewModel, modifier: Modifier = Modifier) {
        Column(modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // The button flips showPosHeldModal, and its count shows even while the list is
            // closed.
            OutlinedButton(onClick = { viewModel.setHeldOpen(!state.showPosHeldModal) }) {
                PosScreenLambdas.HistoryIcon()
                Spacer(Modifier.padding(4.dp))
                Text("Held transactions (${state.heldSales.size})")
            }
            if (state.showPosHeldModal) {
                // With no held sales, the open list shows a single placeholder card.
                if (state.heldSales.isEmpty()) Card(Modifier.fillMaxWidth(), content = ButtonContentLambda.noHeldTransactionsCard)
                state.heldSales.forEach { entry ->
                    val held = entry as HeldSaleEntity
                    Card(Modifier.fillMaxWidth()) {
                        Row(Modifier.padding(14.dp), verticalAlignment = Alignment.CenterVertically) {
                            Column(Modifier.weight(1f)) {
                                Text(held.customerName, fontWeight = FontWeight.SemiBold)
                                // Shows the held line count and total, and adds "queued" when
                                // pendingSync is set.
                                Text("${held.itemCount} item(s) \u2022 ${formatAmount(held.totalAmount)}" + if (held.pendingSync) " \u2022 queued" else "",
                                    color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
                            }
                            // Recall passes the held sale's localKey and is off while isBusy.
                            OutlinedButton(onClick = { viewModel.recallHeldSale(held.localKey) }, enabled = !state.isBusy,
                                content = ButtonContentLambda.recallButton)
                        }
                    }
                }
            }
        }
    }

    @JvmStatic fun HeldTransactions(state: UiState, viewModel: DashboardViewModel, composer: Composer, changed: Int) =
        composer.show { HeldTransactions(state, viewModel) }

    /** The completed sale: the server's invoice number, or the local reference of a queued sale, and its receipt. */
    @Composable
    fun SaleCompleteScreen(state: UiState, receipt: ReceiptEntity?, viewModel: DashboardViewModel, modifier: Modifier = Modifier) {
        Card(modifier.fillMaxWidth()) {
            Column(Modifier.fillMaxWidth().padding(20.dp), horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Icon(Icons.Filled.CheckCircle, null, tint = MaterialTheme.colorScheme.primary)
                // The heading follows statusOffline when it is drawn, and lastSaleNumber is shown
                // below it as given.
                Text(if (state.statusOffline) "Sale saved offline" else "Sale completed", style = MaterialTheme.typography.titleMedium)
                Text(state.lastSaleNumber, style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold)
                // Customer, total and paid appear only when a matching receipt was found.
                if (receipt != null) {
                    LabeledValueRow("Customer", receipt.customerName, bold = true)
                    LabeledValueRow("Total", formatCurrency(receipt.total), bold = true)
                    LabeledValueRow("Paid", formatCurrency(receipt.paid), bold = true)
                }
                // Done goes through closeSaleComplete; PosScreen leaves this view only once
                // lastSaleId is blank again.
                OutlinedButton(onClick = { viewModel.closeSaleComplete() }, content = ButtonContentLambda.doneOutlinedButton)
            }
        }
    }

    @JvmStatic fun SaleCompleteScreen(state: UiState, receipt: ReceiptEntity?, viewModel: DashboardViewModel, composer: Composer, changed: Int) =
        composer.show { SaleCompleteScreen(state, receipt, viewModel) }

    // A sale's printable receipt, as OpenInvoiceChooser builds it
    @JvmStatic fun buildReceipt(state: UiState, receipt: ReceiptEntity) = app.report.saleReceipt(state, receipt)

    // The camera scanner
    /**
     * The back camera's preview; CameraAnalysisTask binds it with an analysis whose frames go to the barcode detector, and
     * the first code read goes to [onCode]. Leaving releases the camera (CameraDisposeResult). Asks for the camera
     * permission when it is missing.
     */
    @Composable
    fun CameraScanner(onCode: (String) -> Unit) {
        val context = LocalContext.current
        val owner = LocalLifecycleOwner.current
        // Starts from ComposeHelpers' cameraAllowed; after that the permission result writes it.
        var allowed by remember { mutableStateOf(ComposeHelpers(context).cameraAllowed) }
        // A grant or refusal lands here and recomposes, and true swaps the card for the preview.
        val permission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { allowed = it }
        if (!allowed) {
            // Asks once each time this branch is entered, because LaunchedEffect keyed on Unit
            // doesn't relaunch on recomposition; after a refusal the card stays up without asking
            // again until the scanner is reopened.
            LaunchedEffect(Unit) { permission.launch(Manifest.permission.CAMERA) }
            Card(Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(MaterialTheme.colorScheme.errorContainer),
                content = ButtonContentLambda.cameraPermissionCard)
            // Returning early skips the executor, detector and DisposableEffect, so nothing is
            // created that would need releasing.
            return
        }
        // Remembered so recompositions reuse one background thread, the one handed to
        // CameraAnalysisTask, instead of starting a new one each time.
        val executor = remember { Executors.newSingleThreadExecutor() }
        // Remembered, so the instance the analysis uses is the same one the disposal below
        // receives.
        val scanner = remember { p4.a_2() }
        // The factory runs when the view is created, not on recomposition, so the provider
        // listener is added once for each view created.
        AndroidView({ viewContext ->
            N.k_2(viewContext).also { preview ->
                val provider = M.d_2.getInstance(viewContext)
                // CameraAnalysisTask runs on the main thread when the provider is ready. It gets a
                // fresh AtomicBoolean set to false, plus the onCode and owner captured when the
                // view was created.
                provider.addListener(CameraAnalysisTask(provider, preview, executor, AtomicBoolean(false), scanner, onCode, owner, 0),
                    ContextCompat.getMainExecutor(viewContext))
            }
        }, Modifier.fillMaxWidth().height(220.dp))
        // Keyed on Unit, so recomposition doesn't restart it; the disposer gets the same detector
        // and executor remembered above, plus the context.
        DisposableEffect(Unit) { CameraDisposeResult(this, scanner, executor, context) }
    }
}

/** A product's tile, as lists outside the till call it. */
@Composable
fun ProductTile(product: ProductEntity, onClick: () -> Any?) = CheckoutScreens.ProductTile(product, { onClick() })
