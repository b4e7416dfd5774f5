@file:JvmName("UnitBridge")

package app.density

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

// Java callers in app.density: the Compose size functions whose JVM names are mangled
// (DpSize and Size are value classes, seen from Java as their packed long).

@JvmName("dpSizeWidth")
fun dpSizeWidth(size: DpSize): Float = size.width.value

@JvmName("dpSizeHeight")
fun dpSizeHeight(size: DpSize): Float = size.height.value

fun dpSize(width: Float, height: Float): DpSize = DpSize(width.dp, height.dp)

@JvmName("sizeWidth")
fun sizeWidth(size: Size): Float = size.width

@JvmName("sizeHeight")
fun sizeHeight(size: Size): Float = size.height
