package app.avatar

import android.content.Context
import android.graphics.BitmapFactory

/** Asset folder of the pre-rendered lip-sync frames. */
const val PREBAKED_ASSET_DIR = "obralor_prebaked"

/**
 * Loads the pre-rendered lip-sync frames from the assets: `idle.png` plus one PNG per mouth shape,
 * named `<label>_<min>_<max>.png` with the speech-level range in percent (e.g. `open_30_60.png`);
 * a file without a range (`blink.png`) gets the range 0..0. Null when the folder has no idle frame,
 * i.e. when the app ships no prebaked avatar.
 */
fun loadPrebakedFrames(context: Context): PrebakedData? {
    val assets = context.assets
    val names = assets.list(PREBAKED_ASSET_DIR)?.sorted() ?: return null
    if ("idle.png" !in names) return null
    val idle = assets.open("$PREBAKED_ASSET_DIR/idle.png").use { BitmapFactory.decodeStream(it) } ?: return null
    val frames = ArrayList<LabeledFrame>()
    for (name in names) {
        if (!name.endsWith(".png") || name == "idle.png") continue
        val parts = name.removeSuffix(".png").split('_')
        val min = parts.getOrNull(parts.size - 2)?.toIntOrNull()
        val max = parts.lastOrNull()?.toIntOrNull()
        val ranged = parts.size >= 3 && min != null && max != null
        val label = if (ranged) parts.dropLast(2).joinToString("_") else parts.joinToString("_")
        val bitmap = assets.open("$PREBAKED_ASSET_DIR/$name").use { BitmapFactory.decodeStream(it) } ?: continue
        frames.add(LabeledFrame(bitmap, label, if (ranged) min / 100f else 0f, if (ranged) max / 100f else 0f))
    }
    return PrebakedData(frames, idle)
}
