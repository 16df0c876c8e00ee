// Stand-in for material3's OutlinedTextFieldDefaults: c(…colours, composer, changed, masks) = colors(…); a masked colour takes the default.
package q0

import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import t0.bit
import t0.color
import t0.get

object E1_2 {
    @JvmStatic fun c(vararg a: Any?): TextFieldColors {
        val n = a.size - 4
        // The changed entry at a[n + 1] is never read, unlike compiled material3, which skips on
        // it.
        val masks = a[n + 2] as Int to a[n + 3] as Int
        val k = { i: Int -> if ((if (i < 31) masks.first.bit(i) else masks.second.bit(i - 31))) Color.Unspecified else (a[i] as Long).color() }
        return (a[n] as Composer).get {
            OutlinedTextFieldDefaults.colors(
                k(0), k(1), k(2), k(3), k(4), k(5), k(6), k(7), k(8), k(9), a[10] as TextSelectionColors?, k(11), k(12), k(13), k(14),
                k(15), k(16), k(17), k(18), k(19), k(20), k(21), k(22), k(23), k(24), k(25), k(26), k(27), k(28), k(29), k(30), k(31),
                k(32), k(33), k(34)
            )
        }
    }
}
