/*
 * Drives a ten-step questionnaire from a single step counter: the counter, kept with
 * rememberSaveable, picks which step composable is shown. The answers live in one OnboardingState
 * held in a remembered state and written through AvatarStateUpdater. Each step gets its current
 * answer, an update callback for its field and a next callback; the last step gets finish instead.
 * finish launches CompleteOnboardingAction in the view model's scope, and the view model's
 * isLoading and errorMessage flows drive the spinner and the error text below the step.
 */
package setup

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewModelScope
import app.avatar.AvatarStateUpdater
import app.onboarding.AvatarStep
import app.onboarding.CompleteOnboardingAction
import app.onboarding.ChoiceStep
import app.onboarding.OnboardingState
import app.onboarding.OnboardingViewModel
import app.onboarding.ScreenContextStep
import app.onboarding.TextInputStep
import kotlinx.coroutines.launch
import layout.Container
import theme.Spacing

object OnboardingScreens {
    /** The answers the style, language and voice steps offer; the request sends them lower-cased. */
    val communicationStyles = listOf("Friendly", "Formal", "Concise", "Detailed", "Coaching")
    val languages = listOf("Русский", "English")
    val voices = listOf("Female", "Male")

    /**
     * The onboarding questionnaire, one step at a time: the user's and the assistant's names,
     * occupation, interests, communication style, language, voice, avatar, the screen-context
     * opt-in and what the user wants help with. Finishing sends the answers
     * ([CompleteOnboardingAction]); once the server took them, [onDone] moves on. Back goes to the
     * previous step. The names are required: their Continue stays off while they are blank.
     */
    @JvmStatic
    @Composable
    fun onboardingScreen(onDone: () -> Any?, viewModel: OnboardingViewModel) {
        // Unlike the step counter, the answers use plain remember: they survive recomposition but
        // not a recreation of the screen. The state is typed Any? and cast back below.
        val form = remember { mutableStateOf<Any?>(OnboardingState()) }
        var step by rememberSaveable { mutableIntStateOf(0) }
        val isLoading by viewModel.isLoading.collectAsState()
        val error by viewModel.errorMessage.collectAsState()
        // Cast on every recomposition, so whatever AvatarStateUpdater stores must be an
        // OnboardingState or this throws.
        val answers = form.value as OnboardingState
        // Nothing caps the counter; every value from 9 up falls into the else branch.
        val next: () -> Unit = { step++ }
        // update is curried: update(4) returns a (value) -> Unit callback that hands the value to
        // a new AvatarStateUpdater for form with kind 4, so each step's field is chosen by its
        // kind alone.
        val update = { kind: Int -> { value: Any? -> AvatarStateUpdater(form, kind)(value); Unit } }
        val finish = {
            if (!viewModel.isLoading.value) {
                viewModel.viewModelScope.launch {
                    // The answers are taken from form when the coroutine runs, and onDone is
                    // handed over as the completion callback, so it runs only from inside
                    // CompleteOnboardingAction.
                    CompleteOnboardingAction(viewModel, form.value as OnboardingState) { onDone() }()
                }
            }
        }

        // Off on step 0 and while sending, so then Back goes to the next handler instead of
        // changing the step.
        BackHandler(enabled = step > 0 && !isLoading) { step-- }
        Container {
            when (step) {
                // The trailing flag is false for the two names, whose Continue stays off while
                // blank, and true for the optional fields.
                0 -> TextInputStep("What's your name?", "The assistant will call you by it", answers.userName, "Your name", update(4), next, false)
                1 -> TextInputStep("Name your assistant", "What should your assistant be called?", answers.assistantName, "Assistant's name", update(5), next, false)
                2 -> TextInputStep("What do you do?", "Your occupation, if you like to tell", answers.occupation, "Occupation", update(6), next, true)
                3 -> TextInputStep("Your interests", "What you care about, if you like to tell", answers.interests, "Interests", update(7), next, true)
                4 -> ChoiceStep("Communication style", "How should your assistant talk to you?", communicationStyles, answers.communicationStyle, update(8), next)
                5 -> ChoiceStep("Language", "Which language should your assistant speak?", languages, answers.language, update(9), next)
                6 -> ChoiceStep("Voice", "Which voice should your assistant have?", voices, answers.voice, update(10), next)
                7 -> AvatarStep(answers.avatarIndex, update(11), next)
                8 -> ScreenContextStep(answers.screenContextAllowed, update(12), next)
                else -> TextInputStep("How can I help?", "What would you like help with, if you like to tell", answers.helpPreferences, "Help preferences", update(13), finish, true, "Finish")
            }
            // The spinner sits below the current step while the answers are being sent.
            if (isLoading) {
                Spacer(Modifier.height(Spacing.medium))
                CircularProgressIndicator()
            }
            // Tapping the error text calls finish again, which still ignores taps while a send is
            // running.
            error?.let { message ->
                Spacer(Modifier.height(Spacing.medium))
                Text(message, color = MaterialTheme.colorScheme.error, modifier = Modifier.clickable { finish() })
            }
        }
    }
}
