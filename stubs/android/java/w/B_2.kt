@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

// Thin class under the R8 name w.B_2 for compose foundation's LazyLayoutKeyIndexMap (internal to
// foundation, hence the suppression), whose getIndex R8 renamed to `a`: app.ui.graphics.RoomOpenHelperDelegate,
// a merged copy of NearestRangeKeyIndexMap, implements `a`, and getIndex answers with it.
package w

import androidx.compose.foundation.lazy.layout.LazyLayoutKeyIndexMap

interface B_2 : LazyLayoutKeyIndexMap {
    fun a(key: Any): Int

    override fun getIndex(key: Any): Int = a(key)
}
