/*
 * Renders one of several label layouts for a composable slot, chosen by the integer type fixed at
 * construction. Every branch casts p2 to a Composer and p3 to a change mask. It draws only when
 * the mask test passes or p2.C() returns false, and otherwise calls p2.Q(). Types 0 and 1 draw a
 * q0.E0_2.a element and an 8-unit a0.e_2.a before the text. Types 2 to 5 draw the text alone. Any
 * other type uses an 18-unit modifier and a 6-unit gap.
 */
package app.report

import t0.*
import androidx.compose.runtime.Composer

class ButtonContent(val text: String, val type: Int) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any = when (type) {
        0 -> { p2 as Composer
            val changed = p3 as Number
            // The mask is ANDed with 0b10001 (17), and only bit 4 set with bit 0 clear gives 16.
            // So 16 falls through to the p2.C() check, while 0 or 17 always draw.
            if ((changed.toInt() and 0b10001) != 0x10 || !p2.C()) {
                q0.E0_2.a(G3.I2_2.a(), null, null, 0L, p2, 0b110000, 12)
                a0.e_2.a(androidx.compose.foundation.layout.c_2.p(F0.n_2.J, 8), p2)
                q0.M2_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 0, 0, 131070)
            } else {
                p2.Q()
            }
            Unit
        }
        1 -> { p2 as Composer
            val changed = p3 as Number
            if ((changed.toInt() and 0b10001) != 0x10 || !p2.C()) {
                // Type 1 differs from type 0 only in passing G3.x3_2.a() instead of G3.I2_2.a().
                q0.E0_2.a(G3.x3_2.a(), null, null, 0L, p2, 0b110000, 12)
                a0.e_2.a(androidx.compose.foundation.layout.c_2.p(F0.n_2.J, 8), p2)
                q0.M2_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 0, 0, 131070)
            } else {
                p2.Q()
            }
            Unit
        }
        2 -> { p2 as Composer
            val changed = p3 as Number
            if ((changed.toInt() and 0b10001) != 0x10 || !p2.C()) {
                // Types 2 through 5 run the same text-only body, so any of these values gives
                // identical output.
                q0.M2_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 0, 0, 131070)
            } else {
                p2.Q()
            }
            Unit
        }
        3 -> { p2 as Composer
            val changed = p3 as Number
            if ((changed.toInt() and 0b10001) != 0x10 || !p2.C()) {
                q0.M2_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 0, 0, 131070)
            } else {
                p2.Q()
            }
            Unit
        }
        4 -> { p2 as Composer
            val changed = p3 as Number
            if ((changed.toInt() and 0b10001) != 0x10 || !p2.C()) {
                q0.M2_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 0, 0, 131070)
            } else {
                p2.Q()
            }
            Unit
        }
        5 -> { p2 as Composer
            val changed = p3 as Number
            if ((changed.toInt() and 0b10001) != 0x10 || !p2.C()) {
                q0.M2_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 0, 0, 131070)
            } else {
                p2.Q()
            }
            Unit
        }
        else -> { p2 as Composer
            val changed = p3 as Number
            if ((changed.toInt() and 0b10001) != 0x10 || !p2.C()) {
                val icon = G3.I2_2.a()
                val modifier = F0.n_2.J
                // Unlike types 0 and 1, which pass no modifier with flags 0b110000 and 12, this
                // branch passes c_2.l(modifier, 18) with flags 0b110110000 and 8.
                q0.E0_2.a(icon, null, androidx.compose.foundation.layout.c_2.l(modifier, 18), 0L, p2, 0b110110000, 8)
                a0.e_2.a(androidx.compose.foundation.layout.c_2.p(modifier, 6), p2)
                q0.M2_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 0, 0, 131070)
            } else {
                p2.Q()
            }
            Unit
        }
    }

}
