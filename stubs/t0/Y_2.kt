// Stand-in for Compose runtime's MutableIntState under its minified name, with its minified accessors.
package t0

typealias Y_2 = androidx.compose.runtime.MutableIntState

fun Y_2.d() = intValue
fun Y_2.e(value: Int) { intValue = value }
