// Stand-in for a material-icons getter under its minified name: a() = Icons.Filled.Check (last onboarding page).
package G3

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check

object Q2_2 {
    @JvmStatic fun a() = Icons.Filled.Check
}
