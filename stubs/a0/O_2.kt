// Stand-in for Compose foundation's PaddingValues constructor under its minified name.
package a0

import androidx.compose.foundation.layout.PaddingValues
import t0.dp

fun O_2(start: Number, top: Number, end: Number, bottom: Number) = PaddingValues(start.dp(), top.dp(), end.dp(), bottom.dp())
