package app.obralor.assistant.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import auth.AuthViewModel
import navgraph.AutoNavigateLambda
import androidx.navigation.NavHostController
/**
 * Login screen destination.
 */
class SingleActionDestination(
    private val navState: AuthViewModel,
    private val navController: NavHostController,
) : RouteContent() {

    @Composable
    override fun AnimatedContentScope.Content(backStackEntry: NavBackStackEntry) {
        // This passes selector 1 to AutoNavigateLambda, where SessionDestination passes 0. The
        // remembered instance is rebuilt only when navState or navController changes.
        app.login.LoginScreen(
            onSignedIn = remember(navState, navController) { AutoNavigateLambda(navState, navController, 1) },
            null,
        )
    }
}
