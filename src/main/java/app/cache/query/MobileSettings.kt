/*
 * Immutable settings value. lastEmail and rememberMe have defaults, so callers may leave them out,
 * and copy() can change single fields.
 */
package app.cache.query

data class MobileSettings(
    val baseUrl: String,
    val workspaceSlug: String,
    val deviceUuid: String,
    val activeWorkspaceKey: String,
    val languageCode: String,
    val offlineModeEnabled: Boolean,
    val onboardingCompleted: Boolean,
    val lastEmail: String = "",
    val rememberMe: Boolean = false,
)
