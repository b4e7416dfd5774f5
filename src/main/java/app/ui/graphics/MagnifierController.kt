/*
 * Builds the platform text magnifier modifier and records the size the magnifier reports, with one
 * callback class covering both jobs by mode. A building mode (1, or any value other than 0 and 2)
 * takes a position source and wraps it in MagnifierPositionProvider. It pairs that with a sizing
 * instance of this class that shares the same density and sizeState, and hands both to the
 * foundation magnifier with the factory for the running API level. Sizing modes (0 and 2) receive
 * the reported DpSize, convert it to whole pixels and write it into sizeState, so the shared state
 * holds the last reported size.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.graphics

import android.os.Build
import androidx.compose.foundation.PlatformMagnifierFactory
import androidx.compose.foundation.PlatformMagnifierFactoryApi28Impl
import androidx.compose.foundation.PlatformMagnifierFactoryApi29Impl
import androidx.compose.foundation.isPlatformMagnifierSupported
import androidx.compose.foundation.magnifier
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntSize

/**
 * Rounds a Dp to whole pixels with this density and is used for both magnifier dimensions.
 */
private fun Density.R(dp: Dp): Int = dp.roundToPx()

// The text magnifier of foundation (internal there): text defaults, the given platform factory.
@Suppress("UNCHECKED_CAST")
private fun magnifier(
    sourceCenter: (Any?) -> Any?,
    onSizeChanged: (Any?) -> Any?,
    platformMagnifierFactory: PlatformMagnifierFactory,
): Modifier = Modifier.magnifier(
    sourceCenter = sourceCenter as Density.() -> Offset,
    onSizeChanged = onSizeChanged as (DpSize) -> Unit,
    useTextDefault = true,
    platformMagnifierFactory = platformMagnifierFactory,
)

/**
 * density and sizeState pass unchanged into the sizing instance that a building mode creates, so
 * the magnifier's size reports land in the caller's state.
 */
class MagnifierController(
    val density: Density,
    val sizeState: MutableState<IntSize>,
    val mode: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                // p1 must be a DpSize here; any other value throws ClassCastException.
                val packed = p1 as DpSize
                val width = packed.width
                // Example: 100.dp by 48.dp at density 2.0 becomes IntSize(200, 96).
                val size = IntSize(density.R(width), density.R(packed.height))
                // Writing the MutableState lets composition readers of sizeState observe the new
                // size.
                sizeState.value = size
            }

            // Mode 1 pairs position mode 0 with size mode 0, and the last branch pairs mode 1 with
            // mode 2; p1 must be a () -> Any?.
            1 -> {
                val sourceCenter = MagnifierPositionProvider(
                    mode = 0,
                    source = p1 as () -> Any?
                )
                val onSizeChanged = MagnifierController(
                    density = density,
                    sizeState = sizeState,
                    mode = 0
                )
                // Throws when the platform magnifier is not supported; the message names API level 28.
                if (!isPlatformMagnifierSupported()) {
                    throw UnsupportedOperationException("Magnifier is only supported on API level 28 and higher.")
                }
                // SDK 28 gets the API 28 factory and every other level the API 29 factory;
                // unsupported devices have already thrown above.
                return magnifier(
                    sourceCenter,
                    onSizeChanged,
                    if (Build.VERSION.SDK_INT == 28) PlatformMagnifierFactoryApi28Impl else PlatformMagnifierFactoryApi29Impl
                )
            }

            // Same conversion as mode 0; this is the size callback that the last branch pairs with
            // position mode 1.
            2 -> {
                val packed = p1 as DpSize
                val width = packed.width
                val size = IntSize(density.R(width), density.R(packed.height))
                sizeState.value = size
            }

            else -> {
                val sourceCenter = MagnifierPositionProvider(
                    mode = 1,
                    source = p1 as () -> Any?
                )
                val onSizeChanged = MagnifierController(
                    density = density,
                    sizeState = sizeState,
                    mode = 2
                )
                // The support check runs before the modifier is built, so no magnifier modifier is
                // returned on an unsupported device.
                if (!isPlatformMagnifierSupported()) {
                    throw UnsupportedOperationException("Magnifier is only supported on API level 28 and higher.")
                }
                return magnifier(
                    sourceCenter,
                    onSizeChanged,
                    if (Build.VERSION.SDK_INT == 28) PlatformMagnifierFactoryApi28Impl else PlatformMagnifierFactoryApi29Impl
                )
            }
        }

        // Sizing modes end here with Unit; only building modes return a Modifier.
        return Unit
    }
}
