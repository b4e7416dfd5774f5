package app.obralor.assistant.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import app.editor.ProfileScreen
import auth.AuthViewModel
import callbacks.ActionLambda
import navgraph.AutoNavigateLambda
import v1.G

/**
 * Profile and account screen destination.
 */
class FourActionDestination(
    private val navState: AuthViewModel,
    private val navController: G,
) {

    @Composable
    fun AnimatedContentScope.Content(backStackEntry: NavBackStackEntry) {
        // Back, sign-out and feedback depend only on navController, so they stay remembered when
        // navState changes. Account deletion also needs navState and uses AutoNavigateLambda
        // selector 2.
        ProfileScreen(
            onBack       = remember(navController) { ActionLambda(navController, 8) },
            onSignOut    = remember(navController) { ActionLambda(navController, 9) },
            onOpenFeedback = remember(navController) { ActionLambda(navController, 10) },
            onDeleteAccount = remember(navState, navController) { AutoNavigateLambda(navState, navController, 2) },
            null,
        )
    }
}
