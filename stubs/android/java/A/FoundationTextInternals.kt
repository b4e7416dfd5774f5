// Stand-ins for compose foundation's internal text classes (androidx.compose.foundation.text) that
// app.obralor.device.DeviceInfoProvider's merged library code names under their R8 names: b0_2 =
// HandleState, g0_2 = KeyMapping (its KeyCommand result unboxed to ordinal + 1, 0 for none), h0_2 =
// commonKeyMapping's KeyMapping, w0_2 = MappedKeys. Only the members DeviceInfoProvider uses.
package A

import android.view.KeyEvent
import androidx.compose.ui.input.key.Key

enum class b0_2 { Selection, Cursor }

interface g0_2 {
    fun m(keyEvent: KeyEvent): Int
}

interface h0_2 : g0_2

object w0_2 {
    val c = Key.H
    val h = Key.Backslash
    val i = Key.DirectionLeft
    val j = Key.DirectionRight
    val k = Key.DirectionUp
    val l = Key.DirectionDown
    val o = Key.MoveHome
    val p = Key.MoveEnd
    val s = Key.Backspace
    val t = Key.Delete
}
