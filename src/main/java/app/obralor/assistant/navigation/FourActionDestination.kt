package app.obralor.assistant.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import app.editor.ProfileScreen
import auth.AuthViewModel
import callbacks.ActionLambda
import navgraph.AutoNavigateLambda
import androidx.navigation.NavHostController
/**
 * Profile and account screen destination.
 */
class FourActionDestination(
    private val navState: AuthViewModel,
    private val navController: NavHostController,
) : RouteContent() {

    @Composable
    override fun AnimatedContentScope.Content(backStackEntry: NavBackStackEntry) {
        // Back, the avatar gallery and notes depend only on navController, so they stay remembered
        // when navState changes. Logging out also needs navState and uses AutoNavigateLambda
        // selector 2.
        ProfileScreen(
            onBack       = remember(navController) { ActionLambda(navController, 8) },
            onOpenAvatarGallery = remember(navController) { ActionLambda(navController, 9) },
            onNext = remember(navController) { ActionLambda(navController, 10) },
            onLogout = remember(navState, navController) { AutoNavigateLambda(navState, navController, 2) },
            null,
            onOpenFeedback = remember(navController) { ActionLambda(navController, 18) },
        )
    }
}
