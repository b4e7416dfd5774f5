// Stand-in for the R8-merged holder b4.g_2 as app.ui.graphics.RoomOpenHelperDelegate uses it: `d` is
// compose foundation's private IntervalList binarySearch (IntervalList.kt), the position of the
// interval that holds index.
package b4

import androidx.compose.foundation.lazy.layout.IntervalList
import androidx.compose.runtime.collection.MutableVector

object g_2 {
    @JvmStatic
    fun d(index: Int, segments: MutableVector<out Any?>): Int {
        var left = 0
        var right = segments.size - 1
        while (left < right) {
            val middle = left + (right - left) / 2
            val middleValue = (segments[middle] as IntervalList.Interval<*>).startIndex
            if (middleValue == index) return middle
            if (middleValue < index) {
                left = middle + 1
                if (index < (segments[left] as IntervalList.Interval<*>).startIndex) return middle
            } else {
                right = middle - 1
            }
        }
        return left
    }
}
