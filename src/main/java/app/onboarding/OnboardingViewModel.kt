/*
 * Exposes the repository plus a loading flag and a nullable error text that
 * CompleteOnboardingAction sets during each submission; both start idle.
 */
package app.onboarding

import androidx.lifecycle.ViewModel
import app.obralor.assistant.data.ChatRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

@HiltViewModel
class OnboardingViewModel @Inject constructor(
    val chatRepository: ChatRepository
) : ViewModel() {
    val isLoading = MutableStateFlow(false)
    val errorMessage: MutableStateFlow<String?> = MutableStateFlow(null)
}
