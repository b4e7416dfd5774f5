// Stand-in for Google Play services' task implementation zzw (not served from Maven Central), R8 name
// g_2, as app.obralor.device.DeviceInfoProvider's merged library code uses it: `a(executor, listener)`
// adds a success listener. Nothing in the app calls it.
@file:Suppress("UNUSED_PARAMETER")

package R2

import java.util.concurrent.Executor

class g_2 {
    fun a(executor: Executor, listener: Any): g_2 =
        throw UnsupportedOperationException("Play services' task implementation is not part of this build")
}
