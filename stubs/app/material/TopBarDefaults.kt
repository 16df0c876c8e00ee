// Stand-in for material3's TopAppBarDefaults: barHeight (dp value); the default top bar colours cached on a ColorScheme, as packed colours.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.material

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.TopAppBarColors
import t0.color
import t0.packed

object TopBarDefaults {
    @JvmField val barHeight = androidx.compose.material3.TopAppBarDefaults.TopAppBarExpandedHeight.value

    @JvmStatic fun cachedColors(scheme: ColorScheme) = scheme.defaultTopAppBarColorsCached?.run {
        TopBarColors(containerColor.packed(), scrolledContainerColor.packed(), navigationIconContentColor.packed(),
            titleContentColor.packed(), actionIconContentColor.packed())
    }

    @JvmStatic fun cacheColors(scheme: ColorScheme, c: TopBarColors) {
        scheme.defaultTopAppBarColorsCached = TopAppBarColors(c.containerColor.color(), c.scrolledContainerColor.color(),
            c.navigationIconContentColor.color(), c.titleContentColor.color(), c.actionIconContentColor.color())
    }
}
