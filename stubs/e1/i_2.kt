// Stand-in for Compose ui's ComposeUiNode.Companion under its minified name (the node type itself is library-internal).
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")
package e1

import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode

object i_2 {
    @JvmField val b: () -> Any = ComposeUiNode.Constructor
    @JvmField val c = ComposeUiNode.SetModifier as Any.(Modifier) -> Unit
    @JvmField val d = ComposeUiNode.SetResolvedCompositionLocals as Any.(CompositionLocalMap) -> Unit
    @JvmField val e = ComposeUiNode.SetMeasurePolicy as Any.(MeasurePolicy) -> Unit
    @JvmField val f = ComposeUiNode.SetCompositeKeyHash as Any.(Int) -> Unit
}
