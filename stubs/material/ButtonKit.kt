// Stand-in for material3's IconButtonKt: iconButton = IconButton in compiled form.
package material

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.IconButtonColors
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import q0.P0_2

object ButtonKit {
    @JvmStatic fun iconButton(onClick: () -> Any?, modifier: Modifier?, enabled: Boolean, colors: IconButtonColors?, interactionSource: MutableInteractionSource?,
        content: Any, composer: Composer, changed: Int, mask: Int) = P0_2.k(onClick, modifier, enabled, colors, interactionSource, content, composer, changed, mask)
}
