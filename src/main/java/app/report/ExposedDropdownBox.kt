/*
 * Builds the body of an exposed dropdown: a text field with an ExpandIcon trailing slot, then a
 * call to p1.a whose content lists the options through DropdownMenuItems. Type 0 shows
 * ComposeForms.displayName(value) with a 12-unit shape. Any other type shows value as given with a
 * 10-unit shape and different variant numbers. Both branches size from p1.b() at fraction 1.0,
 * pass expanded.value as p1.a's first argument, and keep their text and dismiss callbacks across
 * passes with the same p2.L()/p2.f0 caching.
 */
package app.report

import androidx.compose.runtime.MutableState
import app.common.ValueAction
import app.dashboard.ComposeForms
import t0.*
import q0.*
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.runtime.Composer

class ExposedDropdownBox(val value: String, val expanded: MutableState<Boolean>, val options: List<String>, val onSelect: (String) -> Unit, val type: Int) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any = when (type) {
        0 -> { p1 as ExposedDropdownMenuBoxScope; p2 as Composer
            val changed = p3 as Number; val changed1 = changed.toInt()
            // Record whether the menu box scope changed since the last composition
            val changed2 = if ((changed1 and 0b110) == 0) changed1 or (if (if ((changed1 and 0b1000) == 0) p2.g(p1) else p2.i(p1)) 4 else 2) else changed1
            // Masking with 0b10011 (19) yields 18 only when bits 1 and 4 are set and bit 0 is
            // clear. So 18 reaches the p2.C() check, while 20 always draws.
            if ((changed2 and 0b10011) != 18 || !p2.C()) {
                val text = ComposeForms.displayName(value)
                val shape = h0.e_2.a(12)
                val modifier = androidx.compose.foundation.layout.c_2.d(p1.b(), 1.0f)
                p2.V(565091260)
                var onValueChange = p2.L()
                // The same marker object is compared for both cached callbacks below.
                val empty = t0.l_2.a
                if (onValueChange === empty) {
                    onValueChange = ValueAction(11)
                    p2.f0(onValueChange)
                }
                p2.q(false)
                q0.L1.a(text, onValueChange as (String) -> Unit, modifier, false, true, null, null, null, null,
                    B0.k_2.b(2078281640, ExpandIcon(expanded, 2), p2), null, null, null, false, null, null, null,
                    true, 0, 0, null, shape, null, p2, 805330992, 12582912, 0, 6159848)
                val isExpanded = expanded.value
                p2.V(565102286)
                var onDismiss = p2.L()
                if (onDismiss === empty) {
                    onDismiss = StateAction(expanded, 23)
                    p2.f0(onDismiss)
                }
                p2.q(false)
                // The last flag moves bits 1-3 of changed2 into bits 4-6 and adds 6. For changed2
                // = 18, 18 shl 3 = 144, which masked to 0b1110000 is 16, giving 22.
                p1.a(isExpanded, onDismiss as () -> Unit, null, null, false, null, 0L, 0.0f, 0.0f, null,
                    B0.k_2.b(1850904321, DropdownMenuItems(options, onSelect, expanded, 0), p2), p2, 48, 6 or ((changed2 shl 3) and 0b1110000))
            } else {
                p2.Q()
            }
            Unit
        }
        else -> { p1 as ExposedDropdownMenuBoxScope; p2 as Composer
            val changed = p3 as Number; val changed1 = changed.toInt()
            val changed2 = if ((changed1 and 0b110) == 0) changed1 or (if (if ((changed1 and 0b1000) == 0) p2.g(p1) else p2.i(p1)) 4 else 2) else changed1
            if ((changed2 and 0b10011) != 18 || !p2.C()) {
                val modifier = androidx.compose.foundation.layout.c_2.d(p1.b(), 1.0f)
                val shape = h0.e_2.a(10)
                p2.V(1994728639)
                var onValueChange = p2.L()
                val empty = t0.l_2.a
                if (onValueChange === empty) {
                    onValueChange = ValueAction(21)
                    p2.f0(onValueChange)
                }
                p2.q(false)
                // This branch uses ExpandIcon variant 11 and DropdownMenuItems variant 1, where
                // type 0 uses variants 2 and 0.
                val trailingIcon = B0.k_2.b(-1941862557, ExpandIcon(expanded, 11), p2)
                q0.L1.a(value, onValueChange as (String) -> Unit, modifier, false, true, null, null, null, null, trailingIcon, null, null, null, false, null, null,
                    null, true, 0, 0, null, shape, null, p2, 805330992, 12582912, 0, 6159848)
                val isExpanded = expanded.value
                p2.V(1994739313)
                var onDismiss = p2.L()
                if (onDismiss === empty) {
                    onDismiss = StateAction(expanded, 19)
                    p2.f0(onDismiss)
                }
                p2.q(false)
                p1.a(isExpanded, onDismiss as () -> Unit, null, null, false, null, 0L, 0.0f, 0.0f, null,
                    B0.k_2.b(2125727420, DropdownMenuItems(options, onSelect, expanded, 1), p2), p2, 48, 6 or ((changed2 shl 3) and 0b1110000))
            } else {
                p2.Q()
            }
            Unit
        }
    }

}
