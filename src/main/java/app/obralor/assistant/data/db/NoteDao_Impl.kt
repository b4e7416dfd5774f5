/*
 * Implements NoteDao against the notes table by binding NoteEntity fields to positional SQL
 * parameters and rebuilding entities from cursor columns. The three writes go through
 * CoroutinesRoom.execute with the write flag, and each wraps its statement in an explicit
 * transaction that commits only if no exception escapes. Reads acquire a pooled RoomSQLiteQuery,
 * copy each row field by field into a NoteEntity, and release the query in a finally block. The
 * exception is observeAll, which keeps its query alive across repeated runs. All of them share the
 * one RoomDatabase passed to the constructor.
 */
package app.obralor.assistant.data.db

import androidx.room.util.query
import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Callable

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class NoteDao_Impl(
  __db: RoomDatabase,
) : NoteDao {
  /**
   * Each statement and query below runs against this database and its transactions.
   */
  private val __db: RoomDatabase

  private val __insertionAdapterOfNoteEntity: EntityInsertionAdapter<NoteEntity>

  private val __updateAdapterOfNoteEntity: EntityDeletionOrUpdateAdapter<NoteEntity>

  private val __preparedStmtOfDeleteById: SharedSQLiteStatement
  init {
    this.__db = __db
    // Parameter positions 1 to 7 follow the column list in the SQL, so reordering either side
    // alone would write values into the wrong columns.
    this.__insertionAdapterOfNoteEntity = object : EntityInsertionAdapter<NoteEntity>(__db) {
      // OR REPLACE means that inserting a note whose id already exists deletes the old row and
      // writes the new one instead of failing.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `notes` (`id`,`type`,`title`,`items`,`checked`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?)"

      protected override fun bind(statement: SupportSQLiteStatement, entity: NoteEntity) {
        statement.bindString(1, entity.id)
        statement.bindString(2, entity.type)
        statement.bindString(3, entity.title)
        statement.bindString(4, entity.items)
        // The checked value is the only nullable column, so it alone needs an explicit bindNull;
        // the other fields are non-null and bound directly.
        if (entity.checked == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, entity.checked)
        }
        statement.bindLong(6, entity.createdAt)
        statement.bindLong(7, entity.updatedAt)
      }
    }
    // Rewrites every column of the row whose id matches the entity, including the id itself, which
    // is set to the same value.
    this.__updateAdapterOfNoteEntity = object : EntityDeletionOrUpdateAdapter<NoteEntity>(__db) {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `notes` SET `id` = ?,`type` = ?,`title` = ?,`items` = ?,`checked` = ?,`createdAt` = ?,`updatedAt` = ? WHERE `id` = ?"

      protected override fun bind(statement: SupportSQLiteStatement, entity: NoteEntity) {
        statement.bindString(1, entity.id)
        statement.bindString(2, entity.type)
        statement.bindString(3, entity.title)
        statement.bindString(4, entity.items)
        if (entity.checked == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, entity.checked)
        }
        statement.bindLong(6, entity.createdAt)
        statement.bindLong(7, entity.updatedAt)
        // Position 8 feeds the WHERE clause; binding the id here as well as at position 1 keeps
        // the key unchanged while the row is located.
        statement.bindString(8, entity.id)
      }
    }
    // The statement is compiled once and lent out per call through acquire and release, so
    // repeated deletes reuse it.
    this.__preparedStmtOfDeleteById = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "DELETE FROM notes WHERE id = ?"
    }
  }

  /**
   * The true flag marks this as a write, so Room runs the callable on its transaction dispatcher
   * rather than on the caller's thread.
   */
  public override suspend fun insert(note: NoteEntity): Unit = CoroutinesRoom.execute(__db, true,
      object : Callable<Unit> {
    public override fun call() {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
      // change back.
      __db.beginTransaction()
      try {
        __insertionAdapterOfNoteEntity.insert(note)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override suspend fun update(note: NoteEntity): Unit = CoroutinesRoom.execute(__db, true,
      object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        // The call returns how many rows were changed, and the result is discarded; an unknown id
        // changes nothing and is not an error.
        __updateAdapterOfNoteEntity.handle(note)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override suspend fun deleteById(id: String): Unit = CoroutinesRoom.execute(__db, true,
      object : Callable<Unit> {
    public override fun call() {
      // The id is bound before the try, so the outer finally must return the statement even if the
      // delete itself fails.
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteById.acquire()
      var _argIndex: Int = 1
      _stmt.bindString(_argIndex, id)
      try {
        __db.beginTransaction()
        try {
          // Deleting an id that is not present removes zero rows without raising an error.
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        // Returning the statement lets the next deleteById reuse it; skipping this would leave it
        // held.
        __preparedStmtOfDeleteById.release(_stmt)
      }
    }
  })

  public override suspend fun getById(id: String): NoteEntity? {
    val _sql: String = "SELECT * FROM notes WHERE id = ? LIMIT 1"
    // The pooled query is acquired with room for exactly one argument, the id bound at position 1.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, id)
    // The signal ties the query to the coroutine, so cancelling the caller can stop the running
    // query.
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<NoteEntity?>
        {
      public override fun call(): NoteEntity? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Columns are looked up by name, so the mapping does not depend on column order in the
          // table; a missing column throws.
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
          val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
          val _cursorIndexOfItems: Int = getColumnIndexOrThrow(_cursor, "items")
          val _cursorIndexOfChecked: Int = getColumnIndexOrThrow(_cursor, "checked")
          val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
          val _cursorIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "updatedAt")
          val _result: NoteEntity?
          if (_cursor.moveToFirst()) {
            val _tmpId: String
            _tmpId = _cursor.getString(_cursorIndexOfId)
            val _tmpType: String
            _tmpType = _cursor.getString(_cursorIndexOfType)
            val _tmpTitle: String
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
            val _tmpItems: String
            _tmpItems = _cursor.getString(_cursorIndexOfItems)
            val _tmpChecked: String?
            if (_cursor.isNull(_cursorIndexOfChecked)) {
              _tmpChecked = null
            } else {
              _tmpChecked = _cursor.getString(_cursorIndexOfChecked)
            }
            val _tmpCreatedAt: Long
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt)
            val _tmpUpdatedAt: Long
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt)
            _result = NoteEntity(_tmpId,_tmpType,_tmpTitle,_tmpItems,_tmpChecked,_tmpCreatedAt,_tmpUpdatedAt)
          } else {
            _result = null
          }
          return _result
        } finally {
          // The cursor is closed and the query returned to the pool even when mapping throws; the
          // statement must not be used after this.
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Rows come back newest first; for example, notes with updatedAt 200 and 100 are returned in the
   * order 200, then 100.
   */
  public override suspend fun getAll(): List<NoteEntity> {
    val _sql: String = "SELECT * FROM notes ORDER BY updatedAt DESC"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object :
        Callable<List<NoteEntity>> {
      public override fun call(): List<NoteEntity> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
          val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
          val _cursorIndexOfItems: Int = getColumnIndexOrThrow(_cursor, "items")
          val _cursorIndexOfChecked: Int = getColumnIndexOrThrow(_cursor, "checked")
          val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
          val _cursorIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "updatedAt")
          // The list is presized to the row count; an empty table yields an empty list, never
          // null.
          val _result: MutableList<NoteEntity> = ArrayList<NoteEntity>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: NoteEntity
            val _tmpId: String
            _tmpId = _cursor.getString(_cursorIndexOfId)
            val _tmpType: String
            _tmpType = _cursor.getString(_cursorIndexOfType)
            val _tmpTitle: String
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
            val _tmpItems: String
            _tmpItems = _cursor.getString(_cursorIndexOfItems)
            val _tmpChecked: String?
            if (_cursor.isNull(_cursorIndexOfChecked)) {
              _tmpChecked = null
            } else {
              _tmpChecked = _cursor.getString(_cursorIndexOfChecked)
            }
            val _tmpCreatedAt: Long
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt)
            val _tmpUpdatedAt: Long
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt)
            _item = NoteEntity(_tmpId,_tmpType,_tmpTitle,_tmpItems,_tmpChecked,_tmpCreatedAt,_tmpUpdatedAt)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * The Flow re-runs the query and emits a fresh list each time the notes table changes, ordered
   * newest first like getAll.
   */
  public override fun observeAll(): Flow<List<NoteEntity>> {
    val _sql: String = "SELECT * FROM notes ORDER BY updatedAt DESC"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // Listing only notes means writes to other tables do not trigger a new emission.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("notes"), object : Callable<List<NoteEntity>> {
      public override fun call(): List<NoteEntity> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
          val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
          val _cursorIndexOfItems: Int = getColumnIndexOrThrow(_cursor, "items")
          val _cursorIndexOfChecked: Int = getColumnIndexOrThrow(_cursor, "checked")
          val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
          val _cursorIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "updatedAt")
          val _result: MutableList<NoteEntity> = ArrayList<NoteEntity>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: NoteEntity
            val _tmpId: String
            _tmpId = _cursor.getString(_cursorIndexOfId)
            val _tmpType: String
            _tmpType = _cursor.getString(_cursorIndexOfType)
            val _tmpTitle: String
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
            val _tmpItems: String
            _tmpItems = _cursor.getString(_cursorIndexOfItems)
            val _tmpChecked: String?
            if (_cursor.isNull(_cursorIndexOfChecked)) {
              _tmpChecked = null
            } else {
              _tmpChecked = _cursor.getString(_cursorIndexOfChecked)
            }
            val _tmpCreatedAt: Long
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt)
            val _tmpUpdatedAt: Long
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt)
            _item = NoteEntity(_tmpId,_tmpType,_tmpTitle,_tmpItems,_tmpChecked,_tmpCreatedAt,_tmpUpdatedAt)
            _result.add(_item)
          }
          return _result
        } finally {
          // Only the cursor is closed per run; the query stays acquired because every later
          // emission re-executes it.
          _cursor.close()
        }
      }

      // The shared query is released only when this callable object is garbage collected, since no
      // single run can know it is the last.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * No type converters are needed because every column maps directly to String or Long.
   */
  public companion object {
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
