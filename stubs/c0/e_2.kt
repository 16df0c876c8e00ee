// Stand-in for Compose foundation's LazyGridInterval: (span, contentType, item content).
package c0

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class e_2(@JvmField val span: (LazyGridItemSpanScope.(Int) -> GridItemSpan)?, @JvmField val type: (Int) -> Any?, @JvmField val item: Any)
