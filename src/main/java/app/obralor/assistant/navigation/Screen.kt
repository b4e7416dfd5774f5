/*
 * Lists the app's destinations as one closed set of types marked serializable with
 * kotlinx.serialization, and only Chat carries data.
 */
package app.obralor.assistant.navigation

import kotlinx.serialization.Serializable

sealed interface Screen {
    @Serializable data object Onboarding : Screen
    @Serializable data object Login : Screen
    @Serializable data object Main : Screen
    /**
     * sessionId defaults to null, so Chat() is a valid value when no session is given.
     */
    @Serializable data class Chat(val sessionId: String? = null) : Screen
    @Serializable data object Settings : Screen
    @Serializable data object History : Screen
    @Serializable data object Feedback : Screen
    @Serializable data object Account : Screen
    @Serializable data object Notes : Screen
    @Serializable data object AvatarGallery : Screen
    @Serializable data object Privacy : Screen
}
