package dbcursor

import android.database.Cursor

/**
 * Room's cursor helper (androidx.room.util.CursorUtil) under the name the generated DAO code in
 * app/obralor/assistant/data/db calls it by.
 */
object CursorColumns {
    @JvmStatic
    fun getColumnIndexOrThrow(c: Cursor, name: String): Int =
        androidx.room.util.getColumnIndexOrThrow(c, name)
}
