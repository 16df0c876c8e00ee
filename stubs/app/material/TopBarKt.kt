// Stand-in for material3's AppBarKt: TopBar = TopAppBar(title, …, actions, colors) in compiled form; nulls take the defaults.
package app.material

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import t0.color
import t0.show
import t0.slot
import t0.slot1

object TopBarKt {
    @JvmStatic fun TopBar(
        title: Any, modifier: Modifier?, navigationIcon: Any?, actions: Any?, expandedHeight: Float, windowInsets: WindowInsets?,
        colors: TopBarColors, composer: Composer, changed: Int
    ) = composer.show {
        // Here expandedHeight is ignored and the default height always used, whereas material3's
        // TopAppBar honours the height passed; changed is also ignored.
        TopAppBar(
            slot(title)!!, modifier ?: Modifier, slot(navigationIcon) ?: {}, slot1<RowScope>(actions) ?: {},
            TopAppBarDefaults.TopAppBarExpandedHeight, windowInsets ?: TopAppBarDefaults.windowInsets,
            TopAppBarColors(
                colors.containerColor.color(), colors.scrolledContainerColor.color(), colors.navigationIconContentColor.color(),
                colors.titleContentColor.color(), colors.actionIconContentColor.color()
            )
        )
    }
}
