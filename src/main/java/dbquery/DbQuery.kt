package dbquery

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteQuery

/**
 * Room's query helper (androidx.room.util.DBUtil) under the name the generated DAO code in
 * app/obralor/assistant/data/db calls it by; it runs the query without copying the cursor and
 * without a cancellation signal.
 */
object DbQuery {
    @JvmStatic
    fun query(db: RoomDatabase, sqLiteQuery: SupportSQLiteQuery): Cursor =
        androidx.room.util.query(db, sqLiteQuery, false, null)
}
