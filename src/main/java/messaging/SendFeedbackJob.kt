package messaging

import android.os.Build
import app.obralor.assistant.data.FeedbackSubmitRequest
import content.FeedbackViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * One send of the feedback form. The last constructor argument is the compiled form's
 * continuation slot and is not used.
 */
class SendFeedbackJob(
    private val viewModel: FeedbackViewModel,
    private val text: String,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * isSending is true for the request's whole run; a failure is reported through error and is
     * not retried.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.isSending.value = true
        viewModel.error.value = null
        try {
            viewModel.apiRepository.submitFeedback(
                FeedbackSubmitRequest(
                    message = text,
                    feedback_type = viewModel.feedbackType.value?.lowercase() ?: "general",
                    device_model = Build.MODEL,
                    android_version = Build.VERSION.RELEASE,
                )
            )
            viewModel.sent.tryEmit(Unit)
        } catch (e: Exception) {
            viewModel.error.value = e.message ?: "Failed to send feedback"
        } finally {
            viewModel.isSending.value = false
        }
    }
}
