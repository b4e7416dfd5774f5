package app.avatar.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.SnackbarHostState

class MicrophonePermissionRequester(
    private val snackbarHostState: SnackbarHostState,
    private val context: Context,
) {
    /**
     * Suspends until the snackbar is dismissed or its action is taken.
     */
    suspend operator fun invoke() {
        val snackbarResult = snackbarHostState.showSnackbar(
            "Microphone permission is required for voice input",
            "Settings",
        )
        // Only the "Settings" action opens the settings page; any other snackbar result returns
        // without doing anything.
        if (snackbarResult == SnackbarResult.ActionPerformed) {
            // Open this app's details page in the system settings
            val uri = Uri.fromParts("package", context.packageName, null)
            context.startActivity(Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri))
        }
    }
}
