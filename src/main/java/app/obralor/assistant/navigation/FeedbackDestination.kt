/*
 * Renders the feedback screen as a RouteContent destination and hands it three navigation
 * callbacks built from the shared navController.
 */
package app.obralor.assistant.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import callbacks.NavigateAction
import feedback.FeedbackScreen
import androidx.navigation.NavHostController
/**
 * Feedback screen destination.
 */
class FeedbackDestination(
    private val navController: NavHostController,
) : RouteContent() {

    @Composable
    override fun AnimatedContentScope.Content(backStackEntry: NavBackStackEntry) {
        // Each callback is a NavigateAction with its own integer selector. remember, keyed only on
        // navController, keeps the same instance across recompositions and rebuilds it only when
        // the controller changes.
        FeedbackScreen(
            onBack    = remember(navController) { NavigateAction(navController, 11) },
            onOpenHistory = remember(navController) { NavigateAction(navController, 12) },
            onSettings = remember(navController) { NavigateAction(navController, 13) },
            null,
        )
    }
}
