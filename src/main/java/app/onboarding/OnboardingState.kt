package app.onboarding

/** The answers of the onboarding questionnaire, as the steps fill them in. */
data class OnboardingState(
    val userName: String = "",
    val assistantName: String = "",
    val occupation: String = "",
    val interests: String = "",
    val communicationStyle: String = "Friendly",
    val language: String = "Русский",
    val voice: String = "Female",
    val avatarIndex: Int = 0,
    val screenContextAllowed: Boolean = false,
    val helpPreferences: String = "",
)
