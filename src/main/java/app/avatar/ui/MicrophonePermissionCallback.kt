package app.avatar.ui

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.material3.SnackbarHostState

class CameraPermissionCallback(
    private val viewModel: ChatViewModel,
    private val scope: CoroutineScope,
    private val uploadData: SnackbarHostState,
    private val contextOrTime: Any
) : (Boolean) -> Unit {
    /**
     * A grant toggles the bot; a denial launches MicrophonePermissionRequester in scope, which
     * needs contextOrTime to be a Context.
     */
    override fun invoke(granted: Boolean) {
        if (granted) viewModel.toggleBot()
        else scope.launch {
            MicrophonePermissionRequester(uploadData, contextOrTime as Context).invoke()
        }
    }
}
