/*
 * Prepares a camera capture: it creates a timestamped JPEG in the app cache, exposes it through
 * the package-named FileProvider authority and publishes both file and URI in shared Compose state
 * for the result handler. A fresh token goes into private preferences first, then the camera or
 * the permission request is launched.
 */
package app.avatar.ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import java.io.File
import kotlinx.coroutines.runBlocking

class CameraLauncher(
    private val context: Context,
    private val viewModel: ChatViewModel,
    private val cameraLauncher: ManagedActivityResultLauncher<Uri, *>,
    private val permissionLauncher: ManagedActivityResultLauncher<String, *>,
    private val photoFile: MutableState<File?>,
    private val photoUri: MutableState<Uri?>
) : () -> Unit {
    override fun invoke() {
        val file = File(context.cacheDir, "camera_${System.currentTimeMillis()}.jpg")
        // photoFile must be set before launch, because CameraPhotoHandler reads it back with !!
        // when the capture result arrives.
        photoFile.value = file
        val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", photoFile.value!!)
        photoUri.value = uri
        val prefs = context.getSharedPreferences("camera_auth", Context.MODE_PRIVATE)
        // runBlocking waits for getFreshToken, and any exception yields null, so the launch still
        // goes ahead without saving a token.
        val token = try { runBlocking  { viewModel.getFreshToken() } } catch (_: Exception) { null }
        if (token != null) {
            prefs.edit().putString("saved_token", token).apply()
            Log.d("CAMERA", "Token saved before camera launch")
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            cameraLauncher.launch(photoUri.value!!)
        } else {
            permissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }
}
