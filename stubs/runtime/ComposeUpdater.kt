// Stand-in for Compose runtime's RecomposeScopeImplKt: updateChangedFlags.
package runtime

object ComposeUpdater {
    @JvmStatic fun updateChangedFlags(flags: Int) = t0.d_2.V(flags)
}
