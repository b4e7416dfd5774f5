package app.avatar.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.material3.SnackbarResult as DialogResult
import androidx.compose.material3.SnackbarHostState as PermissionDialog

class MicrophonePermissionRequester(
    private val permissionDialog: PermissionDialog,
    private val context: Context,
) {
    /**
     * Suspends until the user closes the dialog.
     */
    suspend operator fun invoke() {
        val dialogResult = permissionDialog.showSnackbar(
            "Microphone permission is required for voice input",
            "Settings",
        )
        // Only the "Settings" action opens the settings page; any other dialog result returns
        // without doing anything.
        if (dialogResult == DialogResult.ActionPerformed) {
            // Open this app's details page in the system settings
            val uri = Uri.fromParts("package", context.packageName, null)
            context.startActivity(Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri))
        }
    }
}
