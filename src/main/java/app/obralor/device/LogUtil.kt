package app.obralor.device

import android.util.Log

/**
 * Shared logging helpers: each writes prefix + detail (a null detail prints as "null") under tag.
 */
object LogUtil {
    @JvmStatic
    fun concat(prefix: String, detail: String?): String = prefix + detail

    @JvmStatic
    fun logError(prefix: String, detail: String?, tag: String) {
        Log.e(tag, concat(prefix, detail))
    }

    @JvmStatic
    fun logWarning(prefix: String, detail: String?, tag: String) {
        Log.w(tag, concat(prefix, detail))
    }
}
