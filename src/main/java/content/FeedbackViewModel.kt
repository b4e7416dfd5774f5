package content

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.obralor.assistant.data.ApiRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import messaging.SendFeedbackJob

/**
 * The feedback form's view model: sends the typed text (POST /feedback) with the chosen type and
 * the device's model and Android version. One send at a time; a blank text is not sent.
 */
@HiltViewModel
class FeedbackViewModel @Inject constructor(
    val apiRepository: ApiRepository
) : ViewModel() {

    val isSending = MutableStateFlow(false)

    /** The chosen type chip; null sends the server's default type. */
    val feedbackType = MutableStateFlow<String?>(null)

    /** One event per feedback the server accepted (no replay). */
    val sent = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    val error = MutableStateFlow<String?>(null)

    /** A second tap on the chosen chip clears the choice. */
    fun selectType(type: String) {
        feedbackType.value = if (feedbackType.value == type) null else type
    }

    /** Taps while a send runs are dropped, like taps on a blank text. */
    fun sendFeedback(text: String) {
        if (!text.isBlank() && !isSending.value) viewModelScope.launch(block = SendFeedbackJob(this, text, null))
    }
}
