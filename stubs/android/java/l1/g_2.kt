// Stand-in for androidx.emoji2's EmojiCompat (R8 name g_2) as app.obralor.device.DeviceInfoProvider's
// inlined registerInitCallback reads it: static `a()` get, `b()` getLoadState, and its private fields
// `a` mInitLock, `b` mInitCallbacks, `c` mLoadState, `d` mMainHandler, which the real class does not
// expose. Nothing in the app calls it.
package l1

import android.os.Handler

abstract class g_2 {
    abstract val a: Any
    abstract val b: MutableCollection<Any?>
    abstract val c: Int
    abstract val d: Handler

    abstract fun b(): Int

    companion object {
        @JvmStatic
        fun a(): g_2 = throw UnsupportedOperationException("EmojiCompat's private state is not exposed")
    }
}
