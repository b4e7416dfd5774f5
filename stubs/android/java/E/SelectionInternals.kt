// Stand-ins for compose foundation's internal text-selection classes
// (androidx.compose.foundation.text.selection) that app.obralor.device.DeviceInfoProvider's merged
// library code names under their R8 names: m_2 = MouseSelectionObserver (`a` onDrag, `d` onStart,
// `c` onDragDone), t_2 = SelectionAdjustment, w0_2 = TextFieldSelectionManager (`h()` enabled, `j()`
// value, `d` its LegacyTextFieldState whose `d()` is the layout result, `i` focusRequester, `l`
// dragBeginPosition, `q` previousRawDragOffset, `f` enterSelectionMode, `n` setHandleState, static
// `a` updateSelection). Only the members DeviceInfoProvider uses; nothing in the app makes one.
package E

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

interface m_2 {
    fun a(dragPosition: Long, adjustment: t_2): Boolean
    fun d(downPosition: Long, adjustment: t_2): Boolean
    fun c()
}

interface t_2

abstract class w0_2 {
    /** LegacyTextFieldState: `d()` is its layout result. */
    interface State {
        fun d(): Any?
    }

    abstract val d: State?
    abstract val i: FocusRequester?
    abstract var l: Long
    abstract var q: Int
    abstract fun h(): Boolean
    abstract fun j(): TextFieldValue
    abstract fun f(show: Boolean)
    abstract fun n(handleState: A.b0_2)

    companion object {
        @JvmStatic
        fun a(
            manager: w0_2, value: TextFieldValue, position: Long, isStartOfSelection: Boolean,
            isStartHandle: Boolean, adjustment: t_2, isTouchBasedSelection: Boolean,
        ): TextRange = throw UnsupportedOperationException("TextFieldSelectionManager.updateSelection is internal to compose foundation")
    }
}
