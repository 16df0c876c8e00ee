// Stand-in for material3's TopAppBarDefaults: barHeight (dp value).
package app.material

object TopBarDefaults {
    @JvmField val barHeight = androidx.compose.material3.TopAppBarDefaults.TopAppBarExpandedHeight.value
}
