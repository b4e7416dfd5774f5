/*
 * Serializable onboarding answers whose snake_case property names become the JSON keys; only the
 * two names are required, and other fields take the defaults shown.
 */
package app.obralor.assistant.data

import kotlinx.serialization.Serializable

@Serializable
data class OnboardingApiRequest(
    val display_name: String,
    val assistant_name: String,
    val occupation: String? = null,
    val interests: String? = null,
    val communication_style: String = "friendly",
    val preferred_language: String = "ru",
    val preferred_voice: String = "female",
    val help_preferences: String? = null,
)
