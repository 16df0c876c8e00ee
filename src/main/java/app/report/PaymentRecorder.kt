/*
 * Takes the four values from a payment entry for one finance record, casts them, and passes them
 * with the record's local key to the view model's runWithStatus inside a RecordPurchasePayment. It
 * then clears the saving flag and dismisses.
 */
package app.report

import app.cache.query.FinanceRecordEntity
import app.state.DashboardViewModel
import app.state.RecordPurchasePayment
import androidx.compose.runtime.MutableState

class PaymentRecorder(
    val viewModel: DashboardViewModel,
    val record: FinanceRecordEntity,
    val onDismiss: Function0<Any?>,
    val savingState: MutableState<Boolean>
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(
        amount: Any?,
        method: Any?,
        date: Any?,
        settled: Any?
    ): Any {
        val amountValue = amount as Double
        val methodValue = method as String
        val dateValue = date as String
        val settledValue = settled as Boolean
        val localKey = record.localKey
        viewModel.runWithStatus(
            "Recording purchase payment...",
            RecordPurchasePayment(
                amountValue,
                viewModel,
                null,
                localKey,
                methodValue,
                dateValue,
                settledValue
            )
        )
        // These two steps run as soon as runWithStatus returns, and nothing here checks what
        // RecordPurchasePayment did.
        savingState.value = false
        onDismiss.invoke()
        return Unit
    }
}
