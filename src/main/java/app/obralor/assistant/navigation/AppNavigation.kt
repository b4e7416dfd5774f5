/*
 * Builds the app's root navigation host from the auth view model's state. While auth is loading,
 * it shows only a centred spinner. Once loading ends, it chooses a start screen once, builds the
 * graph once per controller, and reacts to later auth changes by sending the user back to Login.
 */
package app.obralor.assistant.navigation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import auth.AuthState
import auth.AuthViewModel
import lambdas.LambdaGroup
import navgraph.NavGraphLambda
import I.runComposable

/**
 * The root NavHost over the [Screen] routes (graph: NavGraphLambda kind 0). It starts where the
 * restored session leads and follows the auth state: losing the session leads to sign-in from any
 * screen.
 */
object AppNavigation {
    /**
     * Static entry point that takes a Composer and passes the Host composable to runComposable.
     */
    @JvmStatic
    fun Content(changed: Int, composer: Composer) {
        runComposable(composer) { Host() }
    }

    @Composable
    private fun Host() {
        val authViewModel: AuthViewModel = hiltViewModel()
        val authState by authViewModel.authState.collectAsState()
        // The early return means the controller, start and graph below are not created until
        // loading ends. If the state later goes back to LOADING, they leave the composition and
        // are computed again afterwards.
        if (authState == AuthState.LOADING) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            return
        }
        val navController = rememberNavController()
        // The start is taken once; later changes navigate instead of rebuilding the graph.
        val start: Screen = remember {
            // AUTHENTICATED starts at Main, NEEDS_ONBOARDING starts at Onboarding, and any other
            // state starts at Login.
            when (authState) {
                AuthState.AUTHENTICATED -> Screen.Main
                AuthState.NEEDS_ONBOARDING -> Screen.Onboarding
                else -> Screen.Login
            }
        }
        @Suppress("UNCHECKED_CAST")
        val graph = remember(navController) { NavGraphLambda(0, authViewModel, navController) as NavGraphBuilder.() -> Unit }
        NavHost(navController, startDestination = start, builder = graph)
        // Restarts on each authState change. It navigates only when the state is UNAUTHENTICATED,
        // a current destination exists, and that destination is not already Login, so a second
        // Login entry is never pushed.
        LaunchedEffect(authState) {
            val current = navController.currentBackStackEntry?.destination
            if (authState == AuthState.UNAUTHENTICATED && current != null && !current.hasRoute(Screen.Login::class)) {
                navController.navigate(Screen.Login, LambdaGroup(8) as (androidx.navigation.NavOptionsBuilder) -> Unit)
            }
        }
    }
}
