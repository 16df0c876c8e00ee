// Stand-in for Compose runtime's Composer.Companion: a = Composer.Empty.
package t0

object l_2 {
    @JvmField val a: Any = androidx.compose.runtime.Composer.Empty
}
