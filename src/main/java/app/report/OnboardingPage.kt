/*
 * Holds the eyebrow, title, body text and icon of one onboarding page.
 */
package app.report

import androidx.compose.ui.graphics.vector.ImageVector

data class OnboardingPage(
    val eyebrow: String,
    val title: String,
    val body: String,
    val icon: ImageVector,
)
