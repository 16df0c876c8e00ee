// Stand-in for material3's ColorSchemeKt: a = LocalColorScheme.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package q0

object X_2 {
    @JvmField val a = androidx.compose.material3.LocalColorScheme
}
