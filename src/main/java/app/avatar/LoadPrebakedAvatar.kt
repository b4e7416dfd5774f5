/*
 * Loads prebaked avatar frames on the IO dispatcher and publishes them into the given states. When
 * no frames are loaded, it calls onFallback instead.
 */
package app.avatar

import androidx.compose.runtime.MutableState
import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadPrebakedAvatar(
    onFallback: (() -> Unit)?,
    context: Context,
    frames: MutableState<List<LabeledFrame>?>,
    idleFrame: MutableState<Bitmap?>
) {
    val result = withContext(Dispatchers.IO) { loadPrebakedFrames(context) }
    // A null result leaves both states untouched.
    if (result != null) {
        frames.value = result.frames
        idleFrame.value = result.idleFrame
        Log.d("PrebakedAvatar", "Loaded ${result.frames.size} prebaked frames")
    } else {
        Log.d("PrebakedAvatar", "No prebaked frames, requesting fallback")
        onFallback?.invoke()
    }
}
