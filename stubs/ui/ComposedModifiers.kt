// Stand-in for Compose ui's ComposedModifierKt: materialize(modifier, composer).
package ui

object ComposedModifiers {
    @JvmField val materialize = F0.a_2::d
}
