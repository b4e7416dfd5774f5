@file:JvmName("AvatarRendererBridge")

package app.avatar

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

// Compose calls of the compiled AvatarRenderer that Java cannot name (mangled names, Dp values).

/** `Modifier.size(size.dp)`. */
fun sized(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

/** The idle sprite frame as the thumbnail, cropped to fill it. */
@Composable
fun bitmapImage(bitmap: ImageBitmap, contentDescription: String?, modifier: Modifier) {
    Image(bitmap = bitmap, contentDescription = contentDescription, modifier = modifier, contentScale = ContentScale.Crop)
}

/** The painter that loads [request] (Coil). */
@Composable
fun requestPainter(request: ImageRequest): Painter = rememberAsyncImagePainter(model = request)

/** [AvatarRenderer.renderAvatar] for Kotlin callers: the avatar's thumbnail. */
object AvatarThumbnail {
    @Composable
    fun renderAvatar(avatarId: String?, modifier: Modifier?) {
        AvatarRenderer.renderAvatar(avatarId, modifier ?: Modifier, currentComposer, 0)
    }
}
