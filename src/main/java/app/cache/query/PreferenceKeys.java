/*
 * DataStore preference keys, by name, shared by the saver lambdas in this package and by any code
 * that reads these settings.
 */
package app.cache.query;

import androidx.datastore.preferences.core.Preferences;

public abstract class PreferenceKeys {
    public static final Preferences.Key baseUrlKey = new Preferences.Key("base_url");
    public static final Preferences.Key workspaceSlugKey = new Preferences.Key("workspace_slug");
    public static final Preferences.Key deviceUuidKey = new Preferences.Key("device_uuid");
    /**
     * Holds the string that ActiveWorkspaceSaver writes. The base URL, slug and device UUID keys
     * above are filled by WorkspaceSettingsSaver.
     */
    public static final Preferences.Key activeWorkspaceKeyKey = new Preferences.Key("active_workspace_key");
    public static final Preferences.Key languageCodeKey = new Preferences.Key("language_code");
    public static final Preferences.Key offlineModeEnabledKey = new Preferences.Key("offline_mode_enabled");
    public static final Preferences.Key onboardingCompletedKey = new Preferences.Key("onboarding_completed");
}
