// Stand-in for Compose ui's Offset under its minified name; the b_2 class gives Java f(boxed offset) = x.
@file:JvmName("b_2")
package L0

typealias b_2 = androidx.compose.ui.geometry.Offset

fun f(offset: Any) = (offset as b_2).x
