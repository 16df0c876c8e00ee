package app.report

import app.state.DashboardViewModel
import app.state.PosCartItem
import app.state.UiState
import app.state.copy
import p5.k

/** Cart row action: decrease (mode 0), increase (mode 1) or remove (other modes) the item. */
class ItemActionLambda(
    val viewModel: DashboardViewModel,
    val item: PosCartItem,
    val mode: Int
) : Function0<Any?> {
    override fun invoke(): Any {
        when (mode) {
            0 -> {
                val key = item.localKey
                // Both modes adjust quantity by one unit through the view model.
                viewModel.changeCartQuantity(key, -1.0)
            }
            1 -> {
                val key = item.localKey
                viewModel.changeCartQuantity(key, 1.0)
            }
            else -> {
                val key = item.localKey
                // Drop every cart item with this key, retrying until the state swap succeeds
                do {
                    val flow = viewModel.uiState
                    val current = flow.value
                    val state = current as UiState
                    val remaining = ArrayList<PosCartItem>()
                    for (cartItem in state.cartItems) {
                        if (cartItem.localKey != key) {
                            remaining.add(cartItem)
                        }
                    }
                } while (!flow.k(current, state.copy(cartItems = remaining)))
            }
        }
        return O4.F_2.a
    }
}
