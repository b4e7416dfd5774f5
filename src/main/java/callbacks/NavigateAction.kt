package callbacks

import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import app.obralor.assistant.navigation.Screen

/**
 * The screens' navigation callbacks, one class selected by kind: back (0, 1, 7, 8, 11, 14, 16),
 * Settings (2, 13, 19), History (3, 12), Feedback (4, 18), a fresh main screen, i.e. a new
 * conversation (5), Notes (6, 10), the avatar gallery (9), Account (17), Privacy (15).
 */
class NavigateAction(
    @JvmField val navController: NavHostController,
    @JvmField val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            2, 13, 19 -> navController.navigate(Screen.Settings)
            3, 12 -> navController.navigate(Screen.History)
            4, 18 -> navController.navigate(Screen.Feedback)
            5 -> navController.navigate(Screen.Main) { popUpTo<Screen.Main> { inclusive = true } }
            6, 10 -> navController.navigate(Screen.Notes)
            9 -> navController.navigate(Screen.AvatarGallery)
            15 -> navController.navigate(Screen.Privacy)
            17 -> navController.navigate(Screen.Account)
            else -> navController.popBackStack()
        }
    }
}
