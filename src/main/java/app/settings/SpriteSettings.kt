package app.settings

import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.graphics.ImageBitmap

/** The sprite cache the avatar's frame loader fills: frame name to decoded image. */
typealias SpriteSettings = SnapshotStateMap<String, ImageBitmap>
