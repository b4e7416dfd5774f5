/*
 * Supplies the content for the settings route: Content renders SettingsContent with three
 * NavigateAction callbacks that differ only by selector, each remembered against navController.
 */
package app.obralor.assistant.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import callbacks.NavigateAction
import settingsui.SettingsScreens
import androidx.navigation.NavHostController
/**
 * Settings screen destination: back, and the Privacy and Feedback rows.
 */
class SettingsDestination(private val navController: NavHostController) : RouteContent() {

    @Composable
    override fun AnimatedContentScope.Content(backStackEntry: NavBackStackEntry) {
        // These arguments are positional, so their order must match SettingsContent's parameters.
        // Selectors 0, 15 and 18 are passed in that order.
        SettingsScreens.SettingsContent(
            remember(navController) { NavigateAction(navController, 0) },
            remember(navController) { NavigateAction(navController, 15) },
            remember(navController) { NavigateAction(navController, 18) },
        )
    }
}
