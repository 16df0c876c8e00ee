// Stand-in for Compose ui's ComposedModifierKt: materialize(modifier, composer).
package app.ui

object ModifierMaterializer {
    @JvmField val materialize = F0.a_2::d
}
