/*
 * Picks a Screen from the auth view model and hands it, with a LambdaGroup, to the controller's j;
 * kind 0 follows the current auth state, kind 1 marks the user authenticated first, and any other
 * kind starts a sign-out first.
 */
package navgraph

import androidx.lifecycle.viewModelScope
import app.obralor.assistant.navigation.Screen
import auth.AuthState
import auth.AuthViewModel
import auth.SignOut
import kotlinx.coroutines.launch
import lambdas.LambdaGroup
import androidx.navigation.NavHostController

class AutoNavigateLambda(
    @JvmField val authViewModel: AuthViewModel,
    @JvmField val navController: NavHostController,
    @JvmField val kind: Int,
) : () -> Unit {
    override fun invoke(): Unit =
        when (kind) {
            0 -> {
                val authState = authViewModel.authState.value
                // The when-mapping table turns the state's ordinal into a branch index.
                val screen: Screen =
                    when (AutoNavigateWhenMappings.authStateSwitchMap[authState.ordinal]) {
                        // Only mapped index 1 leads to Onboarding; every other index falls through
                        // to Main.
                        1 -> Screen.Onboarding
                        else -> Screen.Main
                    }
                navController.j(screen, LambdaGroup(6))
            }

            1 -> {
                // The state is set before j is called, so anything reading authState during that
                // call already sees AUTHENTICATED.
                authViewModel._authState.value = AuthState.AUTHENTICATED
                navController.j(Screen.Main, LambdaGroup(7))
            }

            else -> {
                // Sign out in the background, then go to the login screen.
                authViewModel.viewModelScope.launch(
                    block = SignOut(authViewModel, null),
                )
                // This runs as soon as launch returns, without waiting for SignOut to finish.
                navController.j(Screen.Login, LambdaGroup(8))
            }
        }
}
