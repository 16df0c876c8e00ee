/*
 * Draws one of two parts of a count-selection dropdown, chosen by _arity. The default mode shows a
 * text field holding the current count from selectionState with an expand icon, then opens a menu
 * whose content is another DropdownMenuContent in mode 0 sharing the same two states. Mode 0 emits
 * one menu item per count (10, 20, 50), and clicking an item runs CountSelectAction with that
 * count. Click, change and dismiss lambdas are kept in the composer so that recompositions reuse
 * them instead of allocating new ones.
 */
package app.report

import app.common.ValueLambda
import t0.*
import q0.*
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

class DropdownMenuContent(
    val _arity: Int,
    val expandedState: MutableState<Any?>,
    val selectionState: MutableIntState,
) : (Any?, Composer, Int) -> Unit {

    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        // Slots read back from composer.L() are compared with this value; on a match a new lambda
        // is built and stored with f0.
        val empty = t0.l_2.a
        when (_arity) {
            0 -> {
                if (changed and 17 == 16 && composer.C()) {
                    composer.Q()
                    return
                }
                // Each count gets its own group, and its onClick is rebuilt only when composer.e
                // reports a new count or the slot matches empty, so the three items keep stable
                // handlers.
                listOf(10, 20, 50).forEach { count ->
                    val label = B0.k_2.b(-1376426779, PageSizeOptionText(count, 1), composer)
                    composer.V(230317298)
                    val changedCount = composer.e(count)
                    var onClick = composer.L()
                    if (changedCount || onClick === empty) {
                        onClick = CountSelectAction(count, 0, selectionState, expandedState)
                        composer.f0(onClick)
                    }
                    composer.q(false)
                    q0.l_2.a(label, onClick as () -> Unit, null, null, null, false, null, null, null, composer, 6)
                }
            }

            else -> {
                val menuScope = scope as ExposedDropdownMenuBoxScope
                // If bits 6 are clear, the scope is checked and 4 or 2 is merged in. For example,
                // changed 0 with an unchanged scope gives dirty 2, and 2 and 19 is not 18, so no
                // skip; changed 16 gives dirty 18, which can skip.
                val dirty = if (changed and 6 == 0) {
                    val scopeChanged =
                        if (changed and 8 == 0) composer.g(menuScope) else composer.i(menuScope)
                    changed or if (scopeChanged) 4 else 2
                } else {
                    changed
                }
                if (dirty and 19 == 18 && composer.C()) {
                    composer.Q()
                    return
                }
                // The selected int is shown as plain text, so 20 displays as "20".
                val text = selectionState.d().toString()
                val modifier = androidx.compose.foundation.layout.c_2.d(menuScope.b(), 1.0f)
                val shape = h0.e_2.a(10)
                composer.V(743859122)
                var onValueChange = composer.L()
                // This handler captures nothing, so it is created once and never rebuilt.
                if (onValueChange === empty) {
                    onValueChange = ValueLambda(16)
                    composer.f0(onValueChange)
                }
                composer.q(false)
                q0.L1.a(
                    text,
                    onValueChange as (String) -> Unit,
                    modifier,
                    false,
                    true,
                    null,
                    null,
                    null,
                    null,
                    B0.k_2.b(1295535926, ExpandIcon(expandedState as androidx.compose.runtime.MutableState<Boolean>, 8), composer),
                    null,
                    null,
                    null,
                    false,
                    null,
                    null,
                    null,
                    true,
                    0,
                    0,
                    null,
                    shape,
                    null,
                    composer,
                    805330992,
                    12582912,
                    0,
                    6159848,
                )
                val expandedValue = expandedState.value as Boolean
                composer.V(743872836)
                var onDismiss = composer.L()
                if (onDismiss === empty) {
                    // The dismiss handler is built once and stays bound to the same expandedState.
                    onDismiss = StateAction(expandedState, 4)
                    composer.f0(onDismiss)
                }
                composer.q(false)
                // The last argument moves the dirty bits left by 3 under mask 112, so the scope's
                // change flag 4 reaches the callee as 32.
                menuScope.a(
                    expandedValue,
                    onDismiss as () -> Unit,
                    null,
                    null,
                    false,
                    null,
                    0L,
                    0.0f,
                    0.0f,
                    null,
                    B0.k_2.b(1641649149, DropdownMenuContent(0, expandedState, selectionState), composer),
                    composer,
                    48,
                    6 or (dirty shl 3 and 112),
                )
            }
        }
    }
}
