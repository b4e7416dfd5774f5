// Stand-in for compose foundation's NearestRangeKeyIndexMap forEach block (NearestRangeKeyIndexMap$2$1,
// internal to foundation), R8 name m.g_2, which app.ui.graphics.RoomOpenHelperDelegate (kind 6, a
// merged copy of NearestRangeKeyIndexMap) builds: records the key of each index of first..last that
// the interval covers, in the map and in the owner's key array.
package m

import androidx.collection.MutableObjectIntMap
import androidx.compose.foundation.lazy.layout.IntervalList
import androidx.compose.foundation.lazy.layout.LazyLayoutIntervalContent
import androidx.compose.foundation.lazy.layout.getDefaultLazyLayoutKey
import app.ui.graphics.RoomOpenHelperDelegate

class g_2(
    private val first: Int,
    private val last: Int,
    private val map: MutableObjectIntMap<Any>,
    private val owner: RoomOpenHelperDelegate,
) : (IntervalList.Interval<*>) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(segment: IntervalList.Interval<*>) {
        val keyFactory = (segment.value as LazyLayoutIntervalContent.Interval).key
        val start = maxOf(first, segment.startIndex)
        val end = minOf(last, segment.startIndex + segment.size - 1)
        for (i in start..end) {
            val key = keyFactory?.invoke(i - segment.startIndex) ?: getDefaultLazyLayoutKey(i)
            map[key] = i
            (owner.data as Array<Any?>)[i - first] = key
        }
    }
}
