/*
 * Sends a photo and its text to the chat service, then appends the reply to the message list and
 * speaks it. Any failure appends and speaks a fixed fallback message instead.
 */
package app.avatar.ui

import android.content.Context
import android.util.Log
import app.obralor.assistant.data.ChatMessage

internal class SendPhotoAction(
    private val viewModel: ChatViewModel,
    private val text: String,
    private val imagePath: String,
) {
    suspend operator fun invoke() {
        try {
            val authPrefs = viewModel.context.getSharedPreferences("camera_auth", Context.MODE_PRIVATE)
            val savedTokenVal = authPrefs.getString("saved_token", null)
            // The stored token is removed before the request, so one saved token goes with at most
            // one send, even when that send fails.
            authPrefs.edit().remove("saved_token").apply()
            val result = viewModel.chatRepository.sendMessage(
                text,
                "photo",
                imagePath,
                savedTokenVal,
            )
            viewModel.messages.value = viewModel.messages.value + result
            viewModel.assistantController.speak(result.spokenText ?: result.content)
        } catch (e: Exception) {
            Log.e("CHAT", "sendPhoto failed: ${e::class.simpleName} — ${e.message}")
            val fallback = "Не удалось проанализировать фото. Попробуй ещё раз."
            viewModel.messages.value = viewModel.messages.value + ChatMessage(role = "assistant", content = fallback)
            viewModel.assistantController.speak(fallback)
        }
    }
}
