// Stand-in for Compose foundation's Arrangement under its minified name.
package a0

import androidx.compose.foundation.layout.Arrangement
import t0.dp

object m_2 {
    @JvmField val a = Arrangement.Start
    @JvmField val b = Arrangement.End
    @JvmField val c = Arrangement.Top
    @JvmField val e = Arrangement.Center
    @JvmField val f = Arrangement.SpaceBetween
    @JvmStatic fun g(space: Number) = Arrangement.spacedBy(space.dp())
}
