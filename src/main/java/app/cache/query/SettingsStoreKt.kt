/*
 * Declares one preferences DataStore named "settings" as a Context extension, and getSettingsStore
 * returns that same delegated instance.
 */
package app.cache.query

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.kasuaSettings: DataStore<Preferences> by preferencesDataStore(name = "settings")

fun Context.getSettingsStore() = kasuaSettings
