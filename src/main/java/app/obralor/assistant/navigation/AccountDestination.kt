package app.obralor.assistant.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import app.editor.ProfileScreen
import auth.AuthViewModel
import callbacks.NavigateAction
import navgraph.AutoNavigateLambda
import androidx.navigation.NavHostController
/**
 * Profile and account screen destination.
 */
class AccountDestination(
    private val authViewModel: AuthViewModel,
    private val navController: NavHostController,
) : RouteContent() {

    @Composable
    override fun AnimatedContentScope.Content(backStackEntry: NavBackStackEntry) {
        // Back, the avatar gallery and notes depend only on navController, so they stay remembered
        // when authViewModel changes. Logging out also needs authViewModel and uses AutoNavigateLambda
        // selector 2.
        ProfileScreen(
            onBack       = remember(navController) { NavigateAction(navController, 8) },
            onOpenAvatarGallery = remember(navController) { NavigateAction(navController, 9) },
            onOpenNotes = remember(navController) { NavigateAction(navController, 10) },
            onLogout = remember(authViewModel, navController) { AutoNavigateLambda(authViewModel, navController, 2) },
            null,
            onOpenFeedback = remember(navController) { NavigateAction(navController, 18) },
        )
    }
}
