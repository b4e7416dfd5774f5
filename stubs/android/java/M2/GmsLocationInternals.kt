// Stand-ins for Google Play services location internals (not served from Maven Central) that
// app.obralor.device.DeviceInfoProvider's merged library code names under their R8 names: h_2 = a
// listener holder whose `d` is the location callback, i_2 = the location client (`x` removes the
// listener with the given key).
package M2

interface h_2 {
    val d: C.x_2
}

interface i_2 {
    fun x(key: C2.f_2, unused: Boolean, taskCompletionSource: com.google.android.gms.tasks.TaskCompletionSource<Any?>): Any?
}
