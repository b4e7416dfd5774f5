/*
 * Holds a bitmap with its label and an amplitude range.
 */
package app.avatar

import android.graphics.Bitmap

data class LabeledFrame(
    val bitmap: Bitmap,
    val label: String,
    val amplitudeMin: Float,
    val amplitudeMax: Float,
)
