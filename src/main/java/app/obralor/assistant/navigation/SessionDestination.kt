package app.obralor.assistant.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import auth.AuthViewModel
import navgraph.AutoNavigateLambda
import androidx.navigation.NavHostController
/**
 * Destination content whose single callback depends on the auth state and the nav controller.
 */
class SessionDestination(
    private val navState: AuthViewModel,
    private val navController: NavHostController,
) : RouteContent() {

    /**
     * The callback is remembered against both constructor values. Recomposition reuses one
     * instance, and a new one is built only when either value changes.
     */
    @Composable
    override fun AnimatedContentScope.Content(backStackEntry: NavBackStackEntry) {
        // The last argument selects which action the shared callback class performs.
        val onContinue = remember(navState, navController) { AutoNavigateLambda(navState, navController, 0) }
        app.login.SessionScreen(onContinue, null)
    }
}
