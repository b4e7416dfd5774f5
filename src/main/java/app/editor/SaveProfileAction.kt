/*
 * Sends the form values as an account update. On success, it stores the server's reply in the view
 * model and signals that the profile changed. Any exception becomes errorMessage.
 */
package app.editor

import app.obralor.assistant.data.AccountUpdateRequest
import app.obralor.assistant.data.ProfileChangeSignal
import kotlinx.coroutines.CoroutineScope

internal class SaveProfileAction(
    private val viewModel: ProfileEditViewModel,
    private val name: String,
    private val assistantName: String,
    private val occupation: String,
    private val communicationStyle: String,
    private val preferredLanguage: String,
    private val preferredVoice: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // Each empty field is sent as null rather than "". For example, a cleared occupation
            // goes out as occupation = null.
            val updated = viewModel.apiRepository.updateAccount(
                AccountUpdateRequest(
                    display_name = name.ifEmpty { null },
                    assistant_name = assistantName.ifEmpty { null },
                    occupation = occupation.ifEmpty { null },
                    communication_style = communicationStyle.ifEmpty { null },
                    preferred_language = preferredLanguage.ifEmpty { null },
                    preferred_voice = preferredVoice.ifEmpty { null }
                )
            )
            viewModel.account.value = updated
            // The form is refilled from the server's reply, not from the values sent, so the
            // fields show what the server returned.
            viewModel.applyAccountData(updated)
            viewModel.saveSuccess.value = true
            viewModel.savedEvents.tryEmit(Unit)
            ProfileChangeSignal.profileChanged = true
        } catch (e: Exception) {
            viewModel.errorMessage.value = e.message ?: "Failed to save"
        }
    }
}
