/*
 * Holds one icon lambda for the root content's clear-messages button, created once and shared
 * instead of being rebuilt on each composition.
 */
package app.state

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/** Shared composable lambdas of the app's root content (ScreenContentInvoker). */
object ComposableSingletons {
    /**
     * Its RowScope receiver lets it be passed as row content.
     */
    @JvmField val iconButtonContent: @Composable RowScope.() -> Unit = { Icon(Icons.Filled.Close, contentDescription = "Clear messages") }
}
