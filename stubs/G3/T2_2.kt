// Stand-in for a material-icons getter under its minified name: a() = Icons.AutoMirrored.Filled.ArrowForward (next onboarding page).
package G3

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward

object T2_2 {
    @JvmStatic fun a() = Icons.AutoMirrored.Filled.ArrowForward
}
