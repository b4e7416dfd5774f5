// Stand-in for kotlinx.serialization's JsonPath.Tombstone (private to kotlinx-serialization-json),
// R8 name b5.z_2, which app.ui.graphics.RoomOpenHelperDelegate (a merged copy of JsonPath) compares
// path segments with: `a` is the library's own Tombstone object, so the comparison matches it.
package b5

object z_2 {
    @JvmField
    val a: Any = Class.forName("kotlinx.serialization.json.internal.JsonPath\$Tombstone")
        .getDeclaredField("INSTANCE").apply { isAccessible = true }.get(null)
}
