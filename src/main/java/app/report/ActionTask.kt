/*
 * Runs one dashboard action per call, chosen by the integer kind fixed at construction. The three
 * untyped fields are read differently in each branch, so the same field may hold a view model, a
 * Context, a list, a receipt or a state holder. Callers must pass objects that match the casts in
 * invoke for their kind, or a ClassCastException is thrown when the action runs. Most branches end
 * by writing null to a MutableState, which resets that state once the action has run.
 */
package app.report

import android.content.Context
import android.content.Intent
import app.cache.query.CustomerEntity
import app.cache.query.ProductCategoryEntity
import app.cache.query.ProductEntity
import app.cache.query.ProductUnitEntity
import app.cache.query.ReceiptEntity
import app.state.DashboardViewModel
import java.util.Locale
import androidx.compose.runtime.MutableState

class ActionTask : () -> Unit {
    /**
     * Picks the branch in invoke: 0 selects a receipt, 1 exports CSV, 2 voids a receipt, 3 to 5
     * delete a unit, category or customer, 6 sets a module, and any other value deletes a product.
     */
    val kind: Int
    val viewModel: Any?
    val context: Any?
    val state: Any?

    constructor(viewModel: DashboardViewModel, context: ReceiptEntity, state: MutableState<Any?>) {
        kind = 2
        this.viewModel = viewModel
        this.context = context
        this.state = state
    }

    /**
     * When the third argument is statically a MutableState, Kotlin picks the more specific
     * constructor below, which stores it in state rather than viewModel.
     */
    constructor(context: Any?, state: Any?, viewModel: Any?, kind: Int) {
        this.kind = kind
        this.context = context
        this.state = state
        this.viewModel = viewModel
    }

    constructor(context: Any?, viewModel: Any?, state: MutableState<Any?>, kind: Int) {
        this.kind = kind
        this.context = context
        this.viewModel = viewModel
        this.state = state
    }

    override fun invoke() {
        when (kind) {
            // The receipt goes into state while the state held in viewModel is set to null, so one
            // holder's content is cleared when the other takes the receipt.
            0 -> {
                (state as MutableState<Any?>).value = context as ReceiptEntity
                (viewModel as MutableState<Any?>).value = null
            }

            1 -> {
                // Every value is quoted and inner quotes are doubled, so Al "Big" Co becomes "Al
                // ""Big"" Co" and commas in names stay inside one field. Money uses Locale.US, so
                // 12.5 gives 12.50 with a dot on any device locale. An empty list yields a file
                // with only the header.
                val csv = buildString {
                    appendLine("Invoice,Date,Customer,Cashier,Items,Total,Paid,Profit,Status,Payment Status")
                    (viewModel as List<*>).forEach { item ->
                        val receipt = item as ReceiptEntity
                        append(
                            listOf(
                                getInvoiceNumber(receipt),
                                formatTimestamp(receipt.createdAt),
                                receipt.customerName,
                                getCashierName(receipt),
                                getItemCount(receipt),
                                String.format(Locale.US, "%.2f", receipt.total),
                                String.format(Locale.US, "%.2f", receipt.paid),
                                String.format(Locale.US, "%.2f", computeProfit(receipt)),
                                getSaleStatus(receipt),
                                getPaymentStatus(receipt),
                            ).joinToString(",") { value ->
                                "\"${value.toString().replace("\"", "\"\"")}\""
                            },
                        )
                        // append adds no line ending, so each row needs this to end up on its own
                        // line.
                        appendLine()
                    }
                }
                (context as Context).startActivity(
                    Intent.createChooser(
                        Intent(Intent.ACTION_SEND)
                            .setType("text/csv")
                            .putExtra(Intent.EXTRA_SUBJECT, "Brightcart sales export")
                            .putExtra(Intent.EXTRA_TEXT, csv),
                        "Export sales",
                    ),
                )
                (state as MutableState<Any?>).value = "Sales export opened."
            }

            // This is the kind the typed three-argument constructor always sets.
            2 -> {
                (viewModel as DashboardViewModel).voidReceipt(context as ReceiptEntity)
                (state as MutableState<Any?>).value = null
            }

            3 -> {
                val localKey = (viewModel as ProductUnitEntity).localKey
                (context as DashboardViewModel).deleteUnit(localKey)
                (state as MutableState<Any?>).value = null
            }

            4 -> {
                val localKey = (viewModel as ProductCategoryEntity).localKey
                (context as DashboardViewModel).deleteCategory(localKey)
                (state as MutableState<Any?>).value = null
            }

            5 -> {
                val localKey = (viewModel as CustomerEntity).localKey
                (context as DashboardViewModel).deleteCustomer(localKey)
                (state as MutableState<Any?>).value = null
            }

            // Unlike the delete branches, the customer comes from state and the callback from
            // viewModel, and the callback runs only after setModule returns.
            6 -> {
                val localKey = (state as CustomerEntity).localKey
                (context as DashboardViewModel).setModule(localKey)
                (viewModel as () -> Unit).invoke()
            }

            else -> {
                // Any kind not listed above lands here, so a wrong kind value deletes a product
                // instead of failing.
                val localKey = (viewModel as ProductEntity).localKey
                (context as DashboardViewModel).deleteProduct(localKey)
                (state as MutableState<Any?>).value = null
            }
        }
    }
}
