package compat

import android.content.Context
import androidx.core.content.ContextCompat

/**
 * Permission check used by the file search: PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1).
 */
object PermissionHelper {
    @JvmStatic
    fun checkPermission(context: Context, permission: String): Int =
        ContextCompat.checkSelfPermission(context, permission)
}
