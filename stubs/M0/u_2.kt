// Compose ui's Color under its minified members; compiled code passes colours as packed longs (the u_2 class gives Java
// c = equals, i = toString).
@file:JvmName("u_2")
package M0

import androidx.compose.ui.graphics.Color
import t0.color
import t0.packed

fun u_2(packed: Long) = packed.color()

val Color.Companion.c get() = White.packed()

fun Color.Companion.b(alpha: Float, color: Long) = color.color().copy(alpha = alpha).packed()

fun c(a: Long, b: Long) = a == b

fun i(color: Long) = color.color().toString()

@JvmField val h_2 = 0
