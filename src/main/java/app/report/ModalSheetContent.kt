package app.report

import app.dashboard.ComposeForms
import app.state.UiState
import t0.*

/**
 * The sheet is chosen by kind. 0 gives the customer-payment sheet. Any other value gives the
 * supplier sheet, which always passes kind 1 to TransactionFormContent.
 */
class ModalSheetContent(
    val onDismiss: b5.a_2,
    val state: UiState,
    val body: b5.i_2,
    val firstState: t0.U_2<String>,
    val secondState: t0.U_2<String>,
    val thirdState: t0.U_2<String>,
    val fourthState: t0.U_2<String>,
    val fifthState: t0.U_2<String>,
    val kind: Int,
) : b5.f_2 {
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // The two branches differ only in the key given to B0.k_2.b, the kind handed to
        // TransactionFormContent and the title. body and the five states pass through unchanged.
        when (kind) {
            0 -> {
                val sheetContent = scope as a0.x_2
                val composer = composerArg as t0.o_2
                val dirty = (changedArg as Number).toInt()
                if (dirty and 0x11 == 16 && composer.C()) {
                    composer.Q()
                } else {
                    val content = B0.k_2.b(2023405592, TransactionFormContent(0, state, body, firstState, secondState, thirdState, fourthState, fifthState), composer)
                    ComposeForms.FormSheet("Receive Customer Payment", null, onDismiss, content, composer, 3078, 2)
                }
                return Unit
            }

            else -> {
                val sheetContent = scope as a0.x_2
                val composer = composerArg as t0.o_2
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
