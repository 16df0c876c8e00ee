// Stand-in for material3's AndroidMenu_androidKt: a = DropdownMenuItem(text, onClick, …); null arguments take the real defaults.
package q0

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MenuDefaults
import androidx.compose.material3.MenuItemColors
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import t0.show
import t0.slot

object l_2 {
    @JvmStatic fun a(
        text: Any, onClick: () -> Any?, modifier: Modifier?, leadingIcon: Any?, trailingIcon: Any?, unused: Boolean,
        colors: MenuItemColors?, contentPadding: PaddingValues?, interactionSource: MutableInteractionSource?, composer: Composer, changed: Int
    ) = composer.show {
        // true replaces the unused argument in enabled's place, so every item stays enabled,
        // unlike material3.
        DropdownMenuItem(
            slot(text)!!, { onClick() }, modifier ?: Modifier, slot(leadingIcon), slot(trailingIcon), true,
            colors ?: MenuDefaults.itemColors(), contentPadding ?: MenuDefaults.DropdownMenuItemContentPadding, interactionSource
        )
    }
}
