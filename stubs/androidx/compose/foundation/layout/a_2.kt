// Stand-in for Compose foundation's PaddingKt under its minified name.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import t0.bit
import t0.dp

object a_2 {
    @JvmStatic fun f(modifier: Modifier, all: Number) = modifier.padding(all.dp())
    @JvmStatic fun e(modifier: Modifier, values: PaddingValues) = modifier.padding(values)
    @JvmStatic fun g(modifier: Modifier, horizontal: Number, vertical: Number) = modifier.padding(horizontal.dp(), vertical.dp())
    @JvmStatic fun h(modifier: Modifier, horizontal: Number, vertical: Number, mask: Int) =
        modifier.padding(if (mask.bit(0)) 0.dp() else horizontal.dp(), if (mask.bit(1)) 0.dp() else vertical.dp())
    @JvmStatic fun j(modifier: Modifier, start: Number, top: Number, end: Number, bottom: Number, mask: Int) = modifier.padding(
        if (mask.bit(0)) 0.dp() else start.dp(), if (mask.bit(1)) 0.dp() else top.dp(),
        if (mask.bit(2)) 0.dp() else end.dp(), if (mask.bit(3)) 0.dp() else bottom.dp()
    )
}
