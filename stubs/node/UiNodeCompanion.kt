// Stand-in for Compose ui's ComposeUiNode.Companion under a readable name.
package node

import e1.i_2

object UiNodeCompanion {
    @JvmField val Constructor = i_2.b
    @JvmField val SetModifier = i_2.c
    @JvmField val SetResolvedCompositionLocals = i_2.d
    @JvmField val SetMeasurePolicy = i_2.e
    @JvmField val SetCompositeKeyHash = i_2.f
}
