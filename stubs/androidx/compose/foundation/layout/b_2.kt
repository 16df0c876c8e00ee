// Stand-in for Compose foundation's BoxScopeInstance under its minified name: a = the box scope, with a(m, alignment) = m.align(alignment).
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package androidx.compose.foundation.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

object b_2 {
    @JvmField val a = Scope(BoxScopeInstance)

    class Scope(scope: BoxScope) : BoxScope by scope {
        fun a(modifier: Modifier, alignment: Alignment) = modifier.align(alignment)
    }
}
