/*
 * Records a payment or an expense from six untyped callback arguments, chosen by kind: 0 a
 * customer payment, 1 a supplier payment, any other value an expense. Each branch casts the
 * arguments and wraps them with the view model in a task, which it hands to runWithStatus with a
 * status message. It then sets the shared Boolean state to false.
 */
package app.report

import androidx.compose.runtime.MutableState
import app.callbacks.CustomerEntryCallback
import app.state.DashboardViewModel
import app.state.RecordCustomerPayment
import app.state.RecordSupplierPaymentLambda
import app.state.SaveExpenseCoroutine

class PaymentRecordAction(
    val viewModel: DashboardViewModel,
    val state: MutableState<Boolean>,
    val kind: Int
) : CustomerEntryCallback {
    override operator fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
        p5: Any?,
        p6: Any?
    ): Any? {
        when (kind) {
            0 -> {
                // Each cast throws if the caller passes another type or null; the amount must
                // arrive as a Double, since a boxed Int fails the cast.
                val customerKey = p1 as String
                val amount = p2 as Double
                val method = p3 as String
                val reference = p4 as String
                val date = p5 as String
                val offlineMode = p6 as Boolean
                viewModel.runWithStatus(
                    "Recording customer payment...",
                    RecordCustomerPayment(
                        viewModel,
                        customerKey,
                        amount,
                        method,
                        reference,
                        date,
                        offlineMode,
                        null
                    )
                )
                // Reset once runWithStatus returns, in every branch.
                state.value = false
            }

            1 -> {
                val supplierKey = p1 as String
                val amount = p2 as Double
                val method = p3 as String
                val reference = p4 as String
                val date = p5 as String
                val offlineMode = p6 as Boolean
                viewModel.runWithStatus(
                    "Recording supplier payment...",
                    RecordSupplierPaymentLambda(
                        viewModel,
                        supplierKey,
                        amount,
                        method,
                        reference,
                        date,
                        offlineMode,
                        null
                    )
                )
                state.value = false
            }

            else -> {
                // The expense argument order differs from the payment branches: p1 is the date and
                // p5 the reference, where payments take a party key first and the date fifth.
                val date = p1 as String
                val amount = p2 as Double
                val category = p3 as String
                val description = p4 as String
                val reference = p5 as String
                val offlineMode = p6 as Boolean
                viewModel.runWithStatus(
                    "Recording expense...",
                    SaveExpenseCoroutine(
                        viewModel,
                        date,
                        amount,
                        category,
                        description,
                        reference,
                        offlineMode,
                        null
                    )
                )
                state.value = false
            }
        }
        return Unit
    }
}
