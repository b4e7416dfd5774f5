package app.login

import androidx.compose.runtime.Composable
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.onboarding.OnboardingViewModel
import setup.OnboardingScreens

/**
 * The screen registered for Screen.Onboarding: the onboarding questionnaire. [onOnboarded] runs once
 * the answers are sent and the user counts as onboarded.
 */
@Composable
fun OnboardingScreen(onOnboarded: () -> Any?, viewModel: OnboardingViewModel? = null) {
    OnboardingScreens.onboardingScreen(onOnboarded, viewModel ?: hiltViewModel())
}
