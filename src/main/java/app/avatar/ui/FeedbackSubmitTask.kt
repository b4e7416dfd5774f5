/*
 * Submits spoken feedback to the API with the source set to voice and the device's OS release and
 * model attached, then speaks a thank-you; if anything throws, the error is logged and a failure
 * phrase is spoken.
 */
package app.avatar.ui

import android.os.Build
import app.obralor.assistant.data.FeedbackSubmitRequest
import app.obralor.device.LogUtil

/**
 * Sends spoken feedback together with the device's OS version and model.
 */
internal class FeedbackSubmitTask(private val owner: ChatViewModel, private val content: String) {
    suspend operator fun invoke() {
        try {
            owner.apiRepository.submitFeedback(
                FeedbackSubmitRequest(
                    content = content,
                    source = "voice",
                    deviceVersion = Build.VERSION.RELEASE,
                    deviceModel = Build.MODEL
                )
            )
            // Spoken only when submitFeedback returned without throwing.
            owner.assistantController.speak("Отзыв отправлен разработчикам. Спасибо!")
        } catch (e: Exception) {
            LogUtil.logError("Failed to send feedback: ", e.message, "CHAT")
            owner.assistantController.speak("Не удалось отправить отзыв.")
        }
    }
}
