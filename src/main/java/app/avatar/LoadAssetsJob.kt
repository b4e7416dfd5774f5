package app.avatar

import android.content.Context
import app.settings.SpriteSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadAssetsJob(context: Context, assetName: String, settings: SpriteSettings) {
    // Loads the sprite frames into the cache on the IO dispatcher.
    @Suppress("UNCHECKED_CAST")
    withContext(Dispatchers.IO, SpriteAssetLoader(context, assetName, settings, null) as suspend CoroutineScope.() -> Unit)
  }
