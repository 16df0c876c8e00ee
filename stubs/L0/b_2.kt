// Compose ui's Offset seen from Java: the b_2 class gives f(boxed offset) = x.
@file:JvmName("b_2")
package L0

import androidx.compose.ui.geometry.Offset

fun f(offset: Any) = (offset as Offset).x
