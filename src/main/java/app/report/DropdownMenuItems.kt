/*
 * Emits one menu entry per option string. Each entry gets a label built from OptionLabel and a
 * click callback built from ClearFilter over onSelect, the item and expanded. The type only
 * chooses the variant numbers passed to OptionLabel and ClearFilter and the group keys, so the
 * three branches are otherwise alike. An empty options list emits no entries, and duplicate
 * strings each get their own entry.
 */
package app.report

import androidx.compose.runtime.MutableState
import t0.*
import androidx.compose.runtime.Composer

class DropdownMenuItems(val options: List<String>, val onSelect: (String) -> Unit, val expanded: MutableState<Boolean>, val type: Int) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any = when (type) {
        0 -> { p2 as Composer
            val changed = p3 as Number
            // Skip when nothing changed and the composer allows skipping
            if ((changed.toInt() and 0b10001) != 0x10 || !p2.C()) {
                options.forEach { item ->
                    val text = B0.k_2.b(-436225919, OptionLabel(item, 4), p2)
                    p2.V(-1911478178)
                    // Uses or rather than || so that p2.g is called for both onSelect and item on
                    // every pass, whatever the first call returns.
                    val invalidate = p2.g(onSelect) or p2.g(item)
                    var currentValue = p2.L()
                    // The callback returned by p2.L() is reused unless either check reported true
                    // or it is the same object as t0.l_2.a. In either of those cases a new
                    // ClearFilter is built and stored with p2.f0.
                    if (invalidate || currentValue === t0.l_2.a) {
                        currentValue = ClearFilter(onSelect, item, expanded, 0)
                        p2.f0(currentValue)
                    }
                    p2.q(false)
                    q0.l_2.a(text, currentValue as () -> Unit, null, null, null, false, null, null, null, p2, 6)
                }
            } else {
                p2.Q()
            }
            Unit
        }
        1 -> { p2 as Composer
            val changed = p3 as Number
            if ((changed.toInt() and 0b10001) != 0x10 || !p2.C()) {
                options.forEach { item ->
                    val text = B0.k_2.b(-161402820, OptionLabel(item, 12), p2)
                    p2.V(-2116127359)
                    val invalidate = p2.g(onSelect) or p2.g(item)
                    var currentValue = p2.L()
                    if (invalidate || currentValue === t0.l_2.a) {
                        // Passes variant 3 here, against 0 in the first branch and 4 in the last.
                        currentValue = ClearFilter(onSelect, item, expanded, 3)
                        p2.f0(currentValue)
                    }
                    p2.q(false)
                    q0.l_2.a(text, currentValue as () -> Unit, null, null, null, false, null, null, null, p2, 6)
                }
            } else {
                p2.Q()
            }
            Unit
        }
        else -> { p2 as Composer
            val changed = p3 as Number
            if ((changed.toInt() and 0b10001) != 0x10 || !p2.C()) {
                options.forEach { item ->
                    val text = B0.k_2.b(1305256113, OptionLabel(item, 15), p2)
                    p2.V(-552246816)
                    val invalidate = p2.g(onSelect) or p2.g(item)
                    var currentValue = p2.L()
                    if (invalidate || currentValue === t0.l_2.a) {
                        currentValue = ClearFilter(onSelect, item, expanded, 4)
                        p2.f0(currentValue)
                    }
                    p2.q(false)
                    q0.l_2.a(text, currentValue as () -> Unit, null, null, null, false, null, null, null, p2, 6)
                }
            } else {
                p2.Q()
            }
            Unit
        }
    }

}
