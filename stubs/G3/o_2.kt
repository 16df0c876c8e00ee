// Stand-in for Compose ui's StringResources_androidKt: a(id, composer) = stringResource(id).
package G3

import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import t0.get

object o_2 {
    @JvmStatic fun a(id: Int, composer: Composer) = composer.get { stringResource(id) }
}
