// Stand-in for Compose ui's Offset under its minified name; the b_2 class gives Java f(packed) = x and f(boxed offset) = x.
@file:JvmName("b_2")
package L0

typealias b_2 = androidx.compose.ui.geometry.Offset

fun f(packed: Long) = Float.fromBits((packed shr 32).toInt())

fun f(offset: Any) = (offset as b_2).x
