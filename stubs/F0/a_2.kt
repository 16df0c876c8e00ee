// Stand-in for Compose ui's ComposedModifierKt: d(modifier, composer) = composer.materialize(modifier).
package F0

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize

object a_2 {
    @JvmStatic fun d(modifier: Modifier, composer: Composer) = composer.materialize(modifier)
}
