package app.obralor.assistant.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import auth.AuthViewModel
import navgraph.AutoNavigateLambda
import androidx.navigation.NavHostController
/**
 * Onboarding screen destination.
 */
class OnboardingDestination(
    private val authViewModel: AuthViewModel,
    private val navController: NavHostController,
) : RouteContent() {

    @Composable
    override fun AnimatedContentScope.Content(backStackEntry: NavBackStackEntry) {
        // This passes selector 1 to AutoNavigateLambda, where LoginDestination passes 0. The
        // remembered instance is rebuilt only when authViewModel or navController changes.
        app.login.OnboardingScreen(
            onOnboarded = remember(authViewModel, navController) { AutoNavigateLambda(authViewModel, navController, 1) },
            null,
        )
    }
}
