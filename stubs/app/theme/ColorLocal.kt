// Stand-in for material3's LocalContentColor: current.
package app.theme

object ColorLocal {
    @JvmField val current = androidx.compose.material3.LocalContentColor
}
