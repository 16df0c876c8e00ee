// Stand-in for material3's ExposedDropdownMenuDefaults: b(composer) = outlinedTextFieldColors().
package q0

import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.runtime.Composer
import t0.get

object q0_2 {
    @JvmStatic fun b(composer: Composer) = composer.get { ExposedDropdownMenuDefaults.outlinedTextFieldColors() }
}
