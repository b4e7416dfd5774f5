package app.avatar

import android.content.Context
import app.settings.SpriteSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadAssetsJob(context: Context, assetName: String, settings: SpriteSettings) {
    // Builds the loader on the IO dispatcher, and the instance itself is not kept.
    withContext(Dispatchers.IO) { SpriteAssetLoader(context, assetName, settings) }
  }
