// Compose runtime's MutableIntState under its minified accessors.
package t0

import androidx.compose.runtime.MutableIntState

fun MutableIntState.d() = intValue
fun MutableIntState.e(value: Int) { intValue = value }
