// Stand-in for Compose foundation's SpacerKt: a = Spacer(modifier).
package a0

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import t0.show

object e_2 {
    @JvmStatic fun a(modifier: Modifier, composer: Composer) = composer.show { Spacer(modifier) }
}
