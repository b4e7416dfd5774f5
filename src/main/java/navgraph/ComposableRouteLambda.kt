/*
 * Supplies the composable body for five routes as one four-argument function chosen by kind: 0
 * shows the avatar gallery, 1 notes, 2 chat, 3 privacy and any other value feedback. Each branch
 * opens a replace group under its own fixed key. It then remembers a NavigateAction built from the
 * controller and a per-route number, closes the group through p(false), and passes that action to
 * the screen as its callback. NavGraphLambda kind 0 creates these instances with kinds 2, 3, 4, 0
 * and 1 for Chat, Privacy, Feedback, AvatarGallery and Notes.
 */
package navgraph

import app.avatar.ui2.AvatarScreen
import feedback.FeedbackScreenKt
import notes.NotesScreens
import app.privacy.MathUtil
import callbacks.NavigateAction
import androidx.compose.runtime.Composer
import androidx.navigation.NavHostController

class ComposableRouteLambda(
    @JvmField val navController: NavHostController,
    @JvmField val kind: Int,
) : (Any?, Any?, Any?, Any?) -> Any? {
    /**
     * Only the third argument is used; o, o1 and o3 are ignored, and o2 must be a Composer or the
     * cast throws.
     */
    override fun invoke(o: Any?, o1: Any?, o2: Any?, o3: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = o2 as Composer
                composer.startReplaceGroup(1630453269)
                val controller = navController
                // changedInstance compares the controller by identity with the one recorded in the
                // previous composition, so only a new controller instance forces a fresh action.
                val changed = composer.changedInstance(controller)
                var action = composer.rememberedValue()
                // Reuse the remembered action unless the controller changed.
                if (changed || action === Composer.Empty) {
                    action = NavigateAction(controller, 0)
                    composer.updateRememberedValue(action)
                }
                composer.p(false)
                // The remembered value is stored as Any?, so it is cast to () -> Unit before it
                // becomes the screen's callback.
                AvatarScreen.AvatarGalleryScreen(
                    action as () -> Unit,
                    null,
                    composer,
                    0,
                )
            }

            1 -> {
                val composer = o2 as Composer
                composer.startReplaceGroup(1630456885)
                val controller = navController
                val changed = composer.changedInstance(controller)
                var action = composer.rememberedValue()
                if (changed || action === Composer.Empty) {
                    action = NavigateAction(controller, 1)
                    composer.updateRememberedValue(action)
                }
                composer.p(false)
                NotesScreens.NotesScreen(
                    action as () -> Unit,
                    null,
                    composer,
                    0,
                )
            }

            2 -> {
                val composer = o2 as Composer
                composer.startReplaceGroup(1630395157)
                val controller = navController
                val changed = composer.changedInstance(controller)
                var action = composer.rememberedValue()
                if (changed || action === Composer.Empty) {
                    action = NavigateAction(controller, 7)
                    composer.updateRememberedValue(action)
                }
                composer.p(false)
                messages.ChatScreen(
                    action as () -> Unit,
                    null,
                    composer,
                    0,
                )
            }

            3 -> {
                val composer = o2 as Composer
                composer.startReplaceGroup(1630437109)
                val controller = navController
                val changed = composer.changedInstance(controller)
                var action = composer.rememberedValue()
                if (changed || action === Composer.Empty) {
                    action = NavigateAction(controller, 14)
                    composer.updateRememberedValue(action)
                }
                composer.p(false)
                // PrivacyScreen takes no second argument, unlike the other four screens, so the
                // composer comes directly after the action.
                MathUtil.PrivacyScreen(
                    action as () -> Unit,
                    composer,
                    0,
                )
            }

            else -> {
                // Reached for kind 4 and for any value not matched above, so an unknown kind
                // renders the feedback screen.
                val composer = o2 as Composer
                composer.startReplaceGroup(1630449141)
                val controller = navController
                val changed = composer.changedInstance(controller)
                var action = composer.rememberedValue()
                if (changed || action === Composer.Empty) {
                    action = NavigateAction(controller, 16)
                    composer.updateRememberedValue(action)
                }
                composer.p(false)
                FeedbackScreenKt.FeedbackScreen(
                    action as () -> Unit,
                    null,
                    composer,
                    0,
                )
            }
        }
        // The result is Unit whichever screen was shown.
        return Unit
    }
}
