/*
 * Reads and writes the app's settings in a preferences DataStore, mapping each stored snapshot to
 * MobileSettings with defaults for absent keys. Setters hand a saver object to write, which runs
 * it as the edit block; rememberSignIn edits its two keys directly.
 */
package app.cache.query

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/** The app's settings in the "settings" DataStore, read as [MobileSettings]; each write runs one of the saver blocks. */
class SettingsStore(context: Context) {
    /**
     * The application context, so the store does not keep an Activity alive.
     */
    val context: Context = context.applicationContext

    val settings: Flow<MobileSettings> = this.context.kasuaSettings.data.map { it.toMobileSettings() }

    /**
     * Takes the current snapshot from the flow; absent keys come back as the defaults in
     * toMobileSettings.
     */
    suspend fun loadSettings(): MobileSettings = settings.first()

    suspend fun setActiveWorkspace(key: String) = write(ActiveWorkspaceSaver(key, null))

    suspend fun setActiveWorkspaceKey(key: String) = setActiveWorkspace(key)

    /** Makes the workspace of an offline session the active one. */
    suspend fun ensureOnline(workspaceKey: String) = setActiveWorkspace(workspaceKey)

    suspend fun setOfflineMode(enabled: Boolean) = write(FlagUpdater(enabled, null))

    suspend fun setLanguage(code: String) = write(LocaleUpdater(this, code, null))

    suspend fun finishOnboarding() = write(OnboardingCompletedSaver(2, null))

    /** Stores the server URL, workspace slug and device id together. */
    suspend fun registerDevice(serverUrl: String, workspaceSlug: String, workspaceRemoteId: String) =
        write(WorkspaceSettingsSaver(serverUrl, workspaceSlug, workspaceRemoteId, null))

    /** Keeps the email of the last sign-in for the login form. */
    suspend fun rememberSignIn(email: String) {
        // Both keys change in one edit, so readers never see the email without rememberMe.
        context.kasuaSettings.edit { it[lastEmailKey] = email; it[rememberMeKey] = true }
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun write(block: Any) {
        // Each saver must be a suspend (MutablePreferences) -> Unit; any other object fails this
        // cast when it is written.
        context.kasuaSettings.edit(block as suspend (MutablePreferences) -> Unit)
    }

    /**
     * Missing keys read as empty strings, 'en' for the language and false for the flags; a stored
     * value of another type fails its cast.
     */
    private fun Preferences.toMobileSettings() = MobileSettings(
        baseUrl = asMap()[PreferenceKeys.baseUrlKey] as String? ?: "",
        workspaceSlug = asMap()[PreferenceKeys.workspaceSlugKey] as String? ?: "",
        deviceUuid = asMap()[PreferenceKeys.deviceUuidKey] as String? ?: "",
        activeWorkspaceKey = asMap()[PreferenceKeys.activeWorkspaceKeyKey] as String? ?: "",
        languageCode = asMap()[PreferenceKeys.languageCodeKey] as String? ?: "en",
        offlineModeEnabled = asMap()[PreferenceKeys.offlineModeEnabledKey] as Boolean? ?: false,
        onboardingCompleted = asMap()[PreferenceKeys.onboardingCompletedKey] as Boolean? ?: false,
        lastEmail = this[lastEmailKey] ?: "",
        rememberMe = this[rememberMeKey] ?: false,
    )
}

/**
 * Private to this file, so only toMobileSettings and rememberSignIn use them.
 */
private val lastEmailKey = stringPreferencesKey("last_email")
private val rememberMeKey = booleanPreferencesKey("remember_me")
