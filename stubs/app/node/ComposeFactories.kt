// Stand-in for Compose ui's ComposeUiNode.Companion under readable names.
package app.node

import e1.i_2

object ComposeFactories {
    @JvmField val constructor = i_2.b
    @JvmField val setModifier = i_2.c
    @JvmField val setCompositionLocalMap = i_2.d
    @JvmField val setMeasurePolicy = i_2.e
    @JvmField val setCompositeKeyHash = i_2.f
}
