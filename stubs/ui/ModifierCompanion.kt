// Stand-in for Compose ui's Modifier.Companion: INSTANCE = Modifier.
package ui

import androidx.compose.ui.Modifier

object ModifierCompanion {
    @JvmField val INSTANCE: Modifier = Modifier
}
