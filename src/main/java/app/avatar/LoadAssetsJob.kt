/*
 * Runs a SpriteAssetLoader, built from the context, asset name and cache, as a suspend block on
 * the IO dispatcher, so the caller suspends until it finishes.
 */
package app.avatar

import android.content.Context
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.graphics.ImageBitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadAssetsJob(context: Context, assetName: String, spriteCache: SnapshotStateMap<String, ImageBitmap>) {
    // Loads the sprite frames into the cache on the IO dispatcher.
    @Suppress("UNCHECKED_CAST")
    withContext(Dispatchers.IO, SpriteAssetLoader(context, assetName, spriteCache, null) as suspend CoroutineScope.() -> Unit)
  }
