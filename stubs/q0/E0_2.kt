// Stand-in for material3's IconKt: a = Icon(imageVector, …) in compiled form.
package q0

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import t0.bit
import t0.color
import t0.show

object E0_2 {
    /**
     * Ignores changed, which the compiled material3 Icon uses to skip.
     */
    @JvmStatic fun a(icon: ImageVector, description: String?, modifier: Modifier?, tint: Any, composer: Composer, changed: Int, mask: Int) =
        composer.show { Icon(icon, description, modifier ?: Modifier, if (mask.bit(3)) LocalContentColor.current else tint.color()) }
}
