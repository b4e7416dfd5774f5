// Stand-ins for internals of Google Play services base (not served from Maven Central) and emoji2 that
// app.obralor.device.DeviceInfoProvider's merged library code names under their R8 names: i_2 =
// RemoteCall (`k` accept), f_2 = ListenerHolder.ListenerKey, o_2 = EmojiCompat.ListenerDispatcher
// (private in emoji2). Only what DeviceInfoProvider uses; nothing in the app makes one.
@file:Suppress("UNUSED_PARAMETER")

package C2

interface i_2<A, T> {
    fun k(client: A, taskCompletionSource: T)
}

class f_2(listener: Any?)

class o_2(callbacks: List<*>, loadState: Int, throwable: Throwable?) : Runnable {
    override fun run(): Unit = throw UnsupportedOperationException("EmojiCompat.ListenerDispatcher is private to emoji2")
}
