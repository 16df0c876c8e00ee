/*
 * Passes its key to the repository settings store's setLanguage.
 */
package app.state

import androidx.datastore.preferences.core.edit
import app.cache.query.LocaleUpdater
import app.cache.query.getSettingsStore

class WorkspaceDataLoader(private val viewModel: AppViewModel, private val key: String) {
    suspend fun load(){
        val settingsStore = viewModel.repository.settingsStore
        // Writes the key into the settings store
        settingsStore.setLanguage(key)
    }
}
