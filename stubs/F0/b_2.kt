// Stand-in for Compose ui's Alignment.Companion under its minified name (fields in declaration order).
package F0

import androidx.compose.ui.Alignment

object b_2 {
    @JvmField val J = Alignment.TopStart
    @JvmField val L = Alignment.TopEnd
    @JvmField val N = Alignment.Center
    @JvmField val P = Alignment.BottomStart
    @JvmField val S = Alignment.Top
    @JvmField val T = Alignment.CenterVertically
    @JvmField val U = Alignment.Bottom
    @JvmField val V = Alignment.Start
}
