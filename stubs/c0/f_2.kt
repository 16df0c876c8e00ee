// Stand-in for Compose foundation's LazyGridIntervalContent: L = the default span (null, one cell).
package c0

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

object f_2 {
    @JvmField val L: (LazyGridItemSpanScope.(Int) -> GridItemSpan)? = null
}
