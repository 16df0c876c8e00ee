/*
 * Shows one settings label-and-value row through the dashboard's LabeledValueRow.
 */
package app.report

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import t0.show

/** The settings' label and value rows. */
object SettingsRows {
    @Composable
    fun InfoRow(label: String, value: String) = app.dashboard.LabeledValueRow(label, value)

    /**
     * The Composer form is for callers that pass a composer; changed is not read here.
     */
    fun infoRow(label: String, value: String, composer: Composer, changed: Int) = composer.show { InfoRow(label, value) }
}
