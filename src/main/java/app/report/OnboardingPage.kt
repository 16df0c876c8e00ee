package app.report

/**
 * Text and icon shown on one onboarding page.
 */
data class OnboardingPage(
    val eyebrow: String,
    val title: String,
    val body: String,
    val icon: S0.f_2,
)
