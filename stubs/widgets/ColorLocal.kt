// Stand-in for material3's LocalContentColor: INSTANCE.
package widgets

object ColorLocal {
    @JvmField val INSTANCE = androidx.compose.material3.LocalContentColor
}
