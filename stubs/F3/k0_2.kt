// Stand-in for Compose ui's TextUnitKt: b(n) = n.sp, packed.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package F3

import androidx.compose.ui.unit.sp

object k0_2 {
    @JvmStatic fun b(n: Int) = n.sp.packedValue
}
