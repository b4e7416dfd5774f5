package app.obralor.assistant.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import auth.AuthViewModel
import navgraph.AutoNavigateLambda
import androidx.navigation.NavHostController
/**
 * Login screen destination. Its single callback depends on the auth state and the nav controller.
 */
class LoginDestination(
    private val authViewModel: AuthViewModel,
    private val navController: NavHostController,
) : RouteContent() {

    /**
     * The callback is remembered against both constructor values. Recomposition reuses one
     * instance, and a new one is built only when either value changes.
     */
    @Composable
    override fun AnimatedContentScope.Content(backStackEntry: NavBackStackEntry) {
        // The last argument selects which action the shared callback class performs.
        val onContinue = remember(authViewModel, navController) { AutoNavigateLambda(authViewModel, navController, 0) }
        app.login.LoginScreen(onContinue, null)
    }
}
