// Stand-in for Compose ui's Modifier.Companion under its minified name: J = Modifier.
package F0

import androidx.compose.ui.Modifier

object n_2 {
    @JvmField val J: Modifier = Modifier
}
