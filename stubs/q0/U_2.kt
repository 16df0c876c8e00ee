// Stand-in for material3's CheckboxKt: a = Checkbox(checked, onCheckedChange?.let { f -> { v: Boolean -> f(v) } }, …) in compiled form.
package q0

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxColors
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import t0.bit
import t0.show

object U_2 {
    /**
     * changed is never read here; compiled material3 Checkbox uses it to skip.
     */
    @JvmStatic fun a(
        checked: Boolean, onCheckedChange: ((Boolean) -> Any?)?, modifier: Modifier?, enabled: Boolean, colors: CheckboxColors?,
        interactionSource: MutableInteractionSource?, composer: Composer, changed: Int, mask: Int
    ) = composer.show {
        Checkbox(checked, onCheckedChange?.let { f -> { v: Boolean -> f(v) } }, modifier ?: Modifier, mask.bit(3) || enabled, colors ?: CheckboxDefaults.colors(), interactionSource)
    }
}
