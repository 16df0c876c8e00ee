// Stand-in for Compose foundation's RowScopeInstance under its minified name: a = the row scope, a(scope, m) = m.weight(1f).
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package a0

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.ui.Modifier

object V_2 {
    @JvmField val a: RowScope = RowScopeInstance
    @JvmStatic fun a(scope: RowScope, modifier: Modifier) = with(scope) { modifier.weight(1f) }
}
