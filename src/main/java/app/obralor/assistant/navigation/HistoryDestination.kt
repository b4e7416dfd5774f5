/*
 * Supplies the content for the history route: Content renders HistoryPanel with two callbacks,
 * both remembered against navController alone, so recomposition reuses them.
 */
package app.obralor.assistant.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import app.obralor.assistant.data.SessionData
import callbacks.NavigateAction
import screens.HistoryPanelKt
import androidx.navigation.NavHostController
/**
 * Conversation history destination: back, and a past session opens its transcript.
 */
class HistoryDestination(private val navController: NavHostController) : RouteContent() {

    @Composable
    override fun AnimatedContentScope.Content(backStackEntry: NavBackStackEntry) {
        // Arguments are positional. The first reuses NavigateAction selector 0, which
        // SettingsDestination also passes first. The second navigates to Screen.Chat with the
        // tapped session's id, so a session with id 7 opens Chat(7).
        HistoryPanelKt.HistoryPanel(
            remember(navController) { NavigateAction(navController, 0) },
            remember(navController) { { session: SessionData -> navController.navigate(Screen.Chat(session.id)) } },
        )
    }
}
