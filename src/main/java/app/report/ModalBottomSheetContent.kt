/*
 * Renders the supplier statement sheet. It wraps a StatementSheetBody built from the state,
 * record, list and amount, and passes it to BottomSheetLayout.Content with the fixed title, the
 * subtitle and onDismiss.
 */
package app.report

import app.cache.query.FinanceRecordEntity
import app.state.UiState
import app.ui.BottomSheetLayout
import t0.*
import androidx.compose.runtime.Composer

/** Content of the supplier statement bottom sheet. */
class ModalBottomSheetContent(
    val subtitle: String,
    val onDismiss: Function0<Any?>,
    val state: UiState,
    val record: FinanceRecordEntity,
    val list: List<*>,
    val amount: Double
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        // When the changed flags masked with 0x11 equal 16 and composer.C() returns true, only
        // composer.Q() runs and no sheet content is built.
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.Q()
        } else {
            val content = B0.k_2.b(-1621095421, StatementSheetBody(state, record, list, amount), composer)
            BottomSheetLayout.Content("Supplier Statement", subtitle, onDismiss, content, composer, 3078, 0)
        }
        return O4.F_2.a
    }
}
