/*
 * Serializable onboarding status; when decoded JSON lacks onboarding_completed, it reads as false.
 */
package app.obralor.assistant.data

import kotlinx.serialization.Serializable

@Serializable
data class ProfileCheck(
    val onboarding_completed: Boolean = false,
)
