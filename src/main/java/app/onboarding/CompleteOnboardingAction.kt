/*
 * Submits the onboarding answers through the view model's repository and reports progress in its
 * shared flows. Invoke sets loading and clears the old error, then builds and sends the request.
 * It runs onDone only if sending returns without throwing, otherwise stores an error text, and
 * clears loading either way.
 */
package app.onboarding

import android.util.Log
import app.obralor.assistant.data.OnboardingApiRequest

class CompleteOnboardingAction(
    private val viewModel: OnboardingViewModel,
    private val input: OnboardingState,
    private val onDone: () -> Unit
) {
    suspend operator fun invoke() {
        val repo = viewModel.chatRepository
        val loading = viewModel.isLoading
        val error = viewModel.errorMessage

        loading.value = true
        error.value = null

            try {
                // Blank optional answers become null, and style and voice are lowercased, e.g.
                // "Friendly" becomes "friendly". Only "English" maps to "en"; every other language
                // value falls back to "ru".
                val request = OnboardingApiRequest(
                    display_name = input.userName,
                    assistant_name = input.assistantName,
                    occupation = input.occupation.ifBlank { null },
                    interests = input.interests.ifBlank { null },
                    communication_style = input.communicationStyle.lowercase(),
                    preferred_language = when (input.language) {
                        "Русский" -> "ru"
                        "English" -> "en"
                        else -> "ru"
                    },
                    preferred_voice = input.voice.lowercase(),
                    help_preferences = input.helpPreferences.ifBlank { null }
                )

                repo.completeOnboarding(request)

                Log.d("AUTH", "Onboarding completed successfully")
                onDone()
            } catch (e: Exception) {
                Log.e("AUTH", "Onboarding failed: ${e.message}")
                val errorMessage = e.message ?: ""
                // The text is chosen by a case-insensitive substring match on the exception
                // message; a null message becomes empty and gets the generic retry text.
                error.value = when {
                    errorMessage.contains("Session expired", ignoreCase = true) ->
                        "Your session expired. Please go back and log in again."
                    errorMessage.contains("Network error", ignoreCase = true) ->
                        "Network error. Please check your connection and try again."
                    else -> "Failed to complete onboarding. Tap to retry."
                }
            } finally {
                loading.value = false
            }
    }
}
