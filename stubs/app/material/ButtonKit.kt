// Stand-in for material3's Button and Card in compiled form.
package app.material

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CardElevation
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import t0.show
import t0.slot1

object ButtonKit {
    @JvmStatic fun Button(
        onClick: () -> Any?, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?, elevation: ButtonElevation?,
        border: BorderStroke?, contentPadding: PaddingValues?, interactionSource: MutableInteractionSource?, content: Any,
        composer: Composer, changed: Int, mask: Int
    ) = q0.P0_2.b(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, interactionSource, content, composer, changed, mask)

    /**
     * Here changed and mask are ignored: a null argument takes the material3 default and a
     * non-null one is always used, unlike the compiled Card, where mask picks defaults.
     */
    @JvmStatic fun Card(
        modifier: Modifier?, shape: Shape?, colors: CardColors?, elevation: CardElevation?, border: BorderStroke?, content: Any,
        composer: Composer, changed: Int, mask: Int
    ) = composer.show {
        Card(
            modifier ?: Modifier, shape ?: CardDefaults.shape, colors ?: CardDefaults.cardColors(), elevation ?: CardDefaults.cardElevation(),
            border, slot1<ColumnScope>(content)!!
        )
    }
}
