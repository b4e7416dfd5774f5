/*
 * Saves the chosen communication style to the account, marks the profile as changed, then speaks a
 * confirmation. If any step throws, the error is logged and a spoken failure message replaces the
 * confirmation.
 */
package app.avatar.ui

import android.util.Log
import app.obralor.assistant.data.AccountUpdateRequest
import app.obralor.assistant.data.ProfileChangeSignal
import app.obralor.device.LogUtil
import app.intents.AssistantController

internal suspend fun changeCommunicationStyle(viewModel: ChatViewModel, style: String) {
    try {
        viewModel.apiRepository.updateAccount(AccountUpdateRequest(communicationStyle = style))
        // This is set only after updateAccount succeeds, so a failed save never forces a new
        // session. loadAccountData reads and clears the flag, then starts a session so the persona
        // uses the new style.
        ProfileChangeSignal.profileChanged = true
        // Known styles map to a Russian description, while an unknown value such as "playful" is
        // spoken as given.
        val styleLabel = when (style) {
            "friendly"  -> "дружелюбный — буду общаться теплее"
            "formal"    -> "официальный — буду говорить более строго"
            "coaching"  -> "наставнический — буду мотивировать и направлять"
            "concise"   -> "краткий — буду отвечать короче"
            "detailed"  -> "подробный — буду рассказывать развёрнуто"
            else        -> style
        }
        AssistantController.speak(viewModel.assistantController, "Хорошо, переключаюсь на стиль: $styleLabel.")
        Log.d("CHAT", "Communication style changed to: $style")
    } catch (e: Exception) {
        LogUtil.logError("Failed to change style: ", e.message, "CHAT")
        AssistantController.speak(viewModel.assistantController, "Не удалось изменить стиль общения.")
    }
}
