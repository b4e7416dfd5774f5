/*
 * Handles the camera result: on a successful, non-empty capture it decodes the photo at reduced
 * size, scales it to fit 512 pixels, compresses it to JPEG and hands the Base64 text to
 * askAboutPhoto. The cache file is deleted after every processing attempt, but stays in place when
 * the capture failed or the file is empty.
 */
package app.avatar.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.util.Log
import androidx.compose.runtime.MutableState
import java.io.ByteArrayOutputStream
import java.io.File
import kotlin.math.min

class CameraPhotoHandler(
    private val viewModel: ChatViewModel,
    private val photoFile: MutableState<File?>
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        // Relies on CameraLauncher having stored the file already; a null here throws before
        // anything is logged.
        val file = photoFile.value!!
        Log.d("CAMERA", "TakePicture callback: success=$success, file=${file.absolutePath}, exists=${file.exists()}, size=${file.length()}")
        if (success && file.exists() && file.length() > 0) {
            try {
                // inSampleSize 4 decodes at a quarter of each dimension, e.g. 4000x3000 is read as
                // 1000x750.
                val options = BitmapFactory.Options().apply { inSampleSize = 4 }
                val rawBitmap = BitmapFactory.decodeFile(file.absolutePath, options)
                    ?: run {
                        Log.e("CAMERA", "Failed to decode bitmap from ${file.absolutePath}")
                        // Returning from invoke here still runs the finally block, so the file is
                        // deleted even when decoding fails.
                        return@invoke
                    }
                val maxDim = 512f
                // The 1f cap prevents upscaling; for 1000x750 the scale is min(0.512, 0.683, 1) =
                // 0.512, giving 512x384.
                val scale = min(maxDim / rawBitmap.width, min(maxDim / rawBitmap.height, 1f))
                val bitmap = if (scale < 1f) {
                    Bitmap.createScaledBitmap(
                        rawBitmap,
                        (rawBitmap.width * scale).toInt(),
                        (rawBitmap.height * scale).toInt(),
                        true
                    ).also { rawBitmap.recycle() }
                } else rawBitmap

                val stream = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.JPEG, 65, stream)
                bitmap.recycle()
                // NO_WRAP keeps the Base64 text on a single line.
                val base64 = Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP)
                Log.d("CAMERA", "Photo encoded: ${base64.length} chars base64")
                viewModel.askAboutPhoto(base64)
            } catch (e: Exception) {
                Log.e("CAMERA", "Photo processing failed: ${e.message}")
            } finally {
                file.delete()
            }
        } else {
            Log.w("CAMERA", "Photo not taken or file empty")
        }
    }
}
