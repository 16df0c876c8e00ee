// Stand-in for Compose foundation's SizeKt under its minified name: l = size, d = fillMaxWidth, p = width, f = height, c = fillMaxSize.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import t0.dp

object c_2 {
    @JvmField val c: Modifier = Modifier.fillMaxSize()
    @JvmStatic fun l(modifier: Modifier, size: Number) = modifier.size(size.dp())
    @JvmStatic fun d(modifier: Modifier, fraction: Float) = modifier.fillMaxWidth(fraction)
    @JvmStatic fun p(modifier: Modifier, width: Number) = modifier.width(width.dp())
    @JvmStatic fun f(modifier: Modifier, height: Number) = modifier.height(height.dp())
}
