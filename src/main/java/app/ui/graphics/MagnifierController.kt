package app.ui.graphics

import android.os.Build

class MagnifierController(
    val density: R0.b_2,
    val sizeState: L.d0_2,
    val mode: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (mode) {
            // Modes 0 and 2 convert the packed size through density into sizeState.
            0 -> {
                val packed = (p1 as R0.g_2).a
                val width = R0.g_2.b(packed)
                val size = a.a_2.b(density.R(width), density.R(R0.g_2.a(packed)))
                sizeState.setValue(R0.j_2(size))
            }

            // Mode 1 pairs position mode 0 with size mode 0, and the last branch pairs mode 1 with
            // mode 2; p1 must be a q3.a_2.
            1 -> {
                val sourceCenter = MagnifierPositionProvider(
                    mode = 0,
                    source = p1 as q3.a_2
                )
                val onSizeChanged = MagnifierController(
                    density = density,
                    sizeState = sizeState,
                    mode = 0
                )
                // Throws when o.Z_2.a() is false; the message names API level 28.
                if (!o.Z_2.a()) {
                    throw UnsupportedOperationException("Magnifier is only supported on API level 28 and higher.")
                }
                return o.Z_2.b(
                    sourceCenter,
                    onSizeChanged,
                    if (Build.VERSION.SDK_INT == 28) o.l0_2.a else o.n0_2.a
                )
            }

            2 -> {
                val packed = (p1 as R0.g_2).a
                val width = R0.g_2.b(packed)
                val size = a.a_2.b(density.R(width), density.R(R0.g_2.a(packed)))
                sizeState.setValue(R0.j_2(size))
            }

            else -> {
                val sourceCenter = MagnifierPositionProvider(
                    mode = 1,
                    source = p1 as q3.a_2
                )
                val onSizeChanged = MagnifierController(
                    density = density,
                    sizeState = sizeState,
                    mode = 2
                )
                if (!o.Z_2.a()) {
                    throw UnsupportedOperationException("Magnifier is only supported on API level 28 and higher.")
                }
                return o.Z_2.b(
                    sourceCenter,
                    onSizeChanged,
                    if (Build.VERSION.SDK_INT == 28) o.l0_2.a else o.n0_2.a
                )
            }
        }

        return a3.A_2.a
    }
}
