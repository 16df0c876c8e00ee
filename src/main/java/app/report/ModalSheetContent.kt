/*
 * Chooses which payment form sheet to show, by kind. Kind 0 opens a "Receive Customer Payment"
 * sheet, and any other kind opens a "Pay Supplier" sheet. Both pass onDismiss to
 * ComposeForms.FormSheet and build the sheet body from a TransactionFormContent. That body
 * receives state, body and the five string states unchanged, plus 0 or 1 to match the branch.
 */
package app.report

import app.dashboard.ComposeForms
import app.state.UiState
import t0.*
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

class ModalSheetContent(
    val onDismiss: Function0<Any?>,
    val state: UiState,
    val body: Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any?>,
    val firstState: MutableState<String>,
    val secondState: MutableState<String>,
    val thirdState: MutableState<String>,
    val fourthState: MutableState<String>,
    val fifthState: MutableState<String>,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // Only kind 0 selects the customer-payment sheet; values such as 1, 2 or -1 all reach the
        // supplier branch.
        when (kind) {
            0 -> {
                val sheetContent = scope as ColumnScope
                val composer = composerArg as Composer
                val dirty = (changedArg as Number).toInt()
                // The sheet is built only when dirty and 0x11 is not 16 or composer.C() returns
                // false; for example, dirty 17 always builds it.
                if (dirty and 0x11 == 16 && composer.C()) {
                    composer.Q()
                } else {
                    // Each branch wraps its TransactionFormContent with its own fixed key in
                    // B0.k_2.b, so the two sheets never share that key.
                    val content = B0.k_2.b(2023405592, TransactionFormContent(0, state, body, firstState, secondState, thirdState, fourthState, fifthState), composer)
                    ComposeForms.FormSheet("Receive Customer Payment", null, onDismiss, content, composer, 3078, 2)
                }
                return Unit
            }

            else -> {
                val sheetContent = scope as ColumnScope
                val composer = composerArg as Composer
                val dirty = (changedArg as Number).toInt()
                if (dirty and 0x11 == 16 && composer.C()) {
                    composer.Q()
                } else {
                    val content = B0.k_2.b(1327826282, TransactionFormContent(1, state, body, firstState, secondState, thirdState, fourthState, fifthState), composer)
                    ComposeForms.FormSheet("Pay Supplier", null, onDismiss, content, composer, 3078, 2)
                }
                return Unit
            }
        }
    }
}
