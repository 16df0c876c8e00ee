// Stand-in for material3's SwitchKt under its minified name: a = Switch(checked, onCheckedChange) in compiled form. Its one call
// passes no defaults mask; the nulls and the false in the other places are the default-argument placeholders, so the defaults stand.
package androidx.compose.material3

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import t0.show
import t0.slot

object a_2 {
    @JvmStatic fun a(checked: Boolean, onCheckedChange: ((Boolean) -> Any?)?, modifier: Modifier?, thumbContent: Any?, enabled: Boolean,
        colors: SwitchColors?, interactionSource: MutableInteractionSource?, composer: Composer, changed: Int) = composer.show {
        Switch(checked, onCheckedChange?.let { { value: Boolean -> it(value) } }, modifier ?: Modifier, slot(thumbContent),
            colors = colors ?: SwitchDefaults.colors(), interactionSource = interactionSource)
    }
}
