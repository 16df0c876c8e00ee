// Stand-in for material3's IconKt: Icon in compiled form.
package widgets

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import q0.E0_2

object IconDefaults {
    @JvmStatic fun Icon(icon: ImageVector, description: String?, modifier: Modifier?, tint: Any, composer: Composer, changed: Int, mask: Int) =
        E0_2.a(icon, description, modifier, tint, composer, changed, mask)
}
