// Stand-in for the class R8 merged under the name C.x_2: androidx.sqlite's SimpleSQLiteQuery (the
// constructor from SQL, used by app.ui.graphics.RoomOpenHelperDelegate; the query itself is the real
// SimpleSQLiteQuery) and a Play services location callback whose fields `f` (its
// TaskCompletionSource) and `g` (the location client) app.obralor.device.DeviceInfoProvider reads.
package C

import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery

class x_2(query: String) : SupportSQLiteQuery by SimpleSQLiteQuery(query) {
    @JvmField
    var f: Any? = null

    @JvmField
    var g: Any? = null
}
