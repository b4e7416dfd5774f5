/*
 * Renders the main assistant screen as a RouteContent destination whose only dependency is
 * navController. Every callback it passes is a NavigateAction on that controller, and the
 * callbacks differ only in their integer selector.
 */
package app.obralor.assistant.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import app.avatar.ui.AvatarComponents
import callbacks.NavigateAction
import androidx.navigation.NavHostController
/**
 * Main assistant screen with its navigation actions (five, and the account).
 */
class MainDestination(private val navController: NavHostController) : RouteContent() {

    @Composable
    override fun AnimatedContentScope.Content(backStackEntry: NavBackStackEntry) {
        // All six callbacks use navController as their only remember key. Recomposition therefore
        // hands the screen the same instances until a different controller is supplied, which
        // keeps the callback parameters stable.
        AvatarComponents.AssistantScreen(
            onOpenSettings = remember(navController) { NavigateAction(navController, 2) },
            onOpenHistory  = remember(navController) { NavigateAction(navController, 3) },
            onOpenFeedback = remember(navController) { NavigateAction(navController, 4) },
            onNewChat      = remember(navController) { NavigateAction(navController, 5) },
            onOpenNotes    = remember(navController) { NavigateAction(navController, 6) },
            null,
            onOpenAccount  = remember(navController) { NavigateAction(navController, 17) },
        )
    }
}
