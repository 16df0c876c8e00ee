// Stand-in for Compose runtime's Composer.Companion: EMPTY = Composer.Empty.
package runtime

object ComposeSlots {
    @JvmField val EMPTY: Any = androidx.compose.runtime.Composer.Empty
}
