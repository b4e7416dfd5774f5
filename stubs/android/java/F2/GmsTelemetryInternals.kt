// Stand-ins for Google Play services internals (not served from Maven Central) that
// app.obralor.device.DeviceInfoProvider's merged library code names under their R8 names: a_2 = the
// telemetry service's binder proxy (`e` interface descriptor, `d` remote binder), d_2 = the telemetry
// client (`q()` getService).
package F2

import android.os.IBinder

interface a_2 {
    val e: String
    val d: IBinder
}

interface d_2 {
    fun q(): Any?
}
