/*
 * Receives the microphone permission result. The denial path runs MicrophonePermissionRequester
 * inside scope.launch, using the snackbar host and context held here, instead of on the caller.
 */
package app.avatar.ui

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.material3.SnackbarHostState

class MicrophonePermissionCallback(
    private val viewModel: ChatViewModel,
    private val scope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
    private val context: Context
) : (Boolean) -> Unit {
    /**
     * A grant toggles the bot; a denial launches MicrophonePermissionRequester in scope.
     */
    override fun invoke(granted: Boolean) {
        if (granted) viewModel.toggleBot()
        else scope.launch {
            MicrophonePermissionRequester(snackbarHostState, context).invoke()
        }
    }
}
