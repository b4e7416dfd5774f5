/*
 * Implements the chat message DAO over a RoomDatabase by binding SQL parameters itself and reading
 * cursors column by column. The writes, insert and updateFailed, run as transactions through
 * CoroutinesRoom.execute. They use an insertion adapter and a shared prepared statement, both
 * built once in init. The reads, getRecent and getBySessionId, take a pooled RoomSQLiteQuery, run
 * with a cancellation signal, and turn rows into entities through one shared reader. Column names
 * and parameter positions here must stay in step with ChatMessageEntity and the SQL in
 * ChatMessageDao.
 */
package app.obralor.assistant.data.db

import androidx.room.util.query
import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import java.util.concurrent.Callable

/**
 * Room's generated implementation of [ChatMessageDao], written out in the same form as
 * NoteDao_Impl.kt (no annotation processing runs in this build).
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class ChatMessageDao_Impl(
  __db: RoomDatabase,
) : ChatMessageDao {
  private val __db: RoomDatabase

  /**
   * Holds the INSERT OR REPLACE statement and the way one entity is bound to its nine
   * placeholders. It is built once and reused for every insert.
   */
  private val __insertionAdapterOfChatMessageEntity: EntityInsertionAdapter<ChatMessageEntity>

  /**
   * A compiled UPDATE statement shared between calls. Each acquire must be paired with a release
   * so the next call can reuse it.
   */
  private val __preparedStmtOfUpdateFailed: SharedSQLiteStatement
  init {
    this.__db = __db
    this.__insertionAdapterOfChatMessageEntity = object : EntityInsertionAdapter<ChatMessageEntity>(__db) {
      // The order of the column list fixes the placeholder positions used in bind. A duplicate id
      // replaces the stored row.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `chat_messages` (`id`,`sessionId`,`role`,`content`,`spokenText`,`structuredJson`,`toolActionsJson`,`failed`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?)"

      // Positions 1 to 9 follow the column list above. Nullable text columns bind SQL NULL instead
      // of a string, so they read back as null.
      protected override fun bind(statement: SupportSQLiteStatement, entity: ChatMessageEntity) {
        statement.bindString(1, entity.id)
        statement.bindString(2, entity.sessionId)
        statement.bindString(3, entity.role)
        statement.bindString(4, entity.content)
        val _tmpSpokenText: String? = entity.spokenText
        if (_tmpSpokenText == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, _tmpSpokenText)
        }
        val _tmpStructuredJson: String? = entity.structuredJson
        if (_tmpStructuredJson == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, _tmpStructuredJson)
        }
        val _tmpToolActionsJson: String? = entity.toolActionsJson
        if (_tmpToolActionsJson == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, _tmpToolActionsJson)
        }
        // failed is stored as an integer: true binds 1 and false binds 0. The reader treats any
        // nonzero value as true.
        val _tmp: Int = if (entity.failed) 1 else 0
        statement.bindLong(8, _tmp.toLong())
        statement.bindLong(9, entity.timestamp)
      }
    }
    this.__preparedStmtOfUpdateFailed = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "UPDATE chat_messages SET failed = ? WHERE id = ?"
    }
  }

  /**
   * The true argument runs this write in a transaction. The inner begin, setTransactionSuccessful
   * and end sequence commits only when insert returns normally; if it throws, the row is rolled
   * back.
   */
  public override suspend fun insert(message: ChatMessageEntity): Unit = CoroutinesRoom.execute(__db,
      true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __insertionAdapterOfChatMessageEntity.insert(message)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Binds failed as 1 or 0 at position 1 and id at position 2, matching the placeholder order in
   * the shared UPDATE. An unknown id updates nothing.
   */
  public override suspend fun updateFailed(id: String, failed: Boolean): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateFailed.acquire()
      var _argIndex: Int = 1
      val _tmp: Int = if (failed) 1 else 0
      _stmt.bindLong(_argIndex, _tmp.toLong())
      _argIndex = 2
      _stmt.bindString(_argIndex, id)
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        // Returning the statement in finally keeps it reusable even when the update throws.
        __preparedStmtOfUpdateFailed.release(_stmt)
      }
    }
  })

  /**
   * Example: with timestamps 10, 20, 30 and 40 and a limit of 2, the inner query keeps 40 and 30,
   * and the outer query returns 30 then 40. A limit of 0 gives an empty list, and in SQLite a
   * negative limit removes the cap. Rows with equal timestamps come back in no fixed order.
   */
  public override suspend fun getRecent(limit: Int): List<ChatMessageEntity> {
    val _sql: String =
        "SELECT * FROM (SELECT * FROM chat_messages ORDER BY timestamp DESC LIMIT ?) ORDER BY timestamp ASC"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, limit.toLong())
    // The signal lets the read be cancelled when the calling coroutine is cancelled.
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object :
        Callable<List<ChatMessageEntity>> {
      public override fun call(): List<ChatMessageEntity> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          return __readChatMessageEntities(_cursor)
        } finally {
          // The cursor is closed before the query goes back to the pool, both on a normal return
          // and on an error.
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Returns only the rows of the given session, oldest first. An unknown session gives an empty
   * list.
   */
  public override suspend fun getBySessionId(sessionId: String): List<ChatMessageEntity> {
    val _sql: String = "SELECT * FROM chat_messages WHERE sessionId = ? ORDER BY timestamp ASC"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, sessionId)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object :
        Callable<List<ChatMessageEntity>> {
      public override fun call(): List<ChatMessageEntity> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          return __readChatMessageEntities(_cursor)
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Both reads use this method. It looks up each column index once, throwing if a column is
   * missing, then turns every row into one entity. The list is sized from the cursor's row count.
   */
  private fun __readChatMessageEntities(_cursor: Cursor): List<ChatMessageEntity> {
    val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
    val _cursorIndexOfSessionId: Int = getColumnIndexOrThrow(_cursor, "sessionId")
    val _cursorIndexOfRole: Int = getColumnIndexOrThrow(_cursor, "role")
    val _cursorIndexOfContent: Int = getColumnIndexOrThrow(_cursor, "content")
    val _cursorIndexOfSpokenText: Int = getColumnIndexOrThrow(_cursor, "spokenText")
    val _cursorIndexOfStructuredJson: Int = getColumnIndexOrThrow(_cursor, "structuredJson")
    val _cursorIndexOfToolActionsJson: Int = getColumnIndexOrThrow(_cursor, "toolActionsJson")
    val _cursorIndexOfFailed: Int = getColumnIndexOrThrow(_cursor, "failed")
    val _cursorIndexOfTimestamp: Int = getColumnIndexOrThrow(_cursor, "timestamp")
    val _result: MutableList<ChatMessageEntity> = ArrayList<ChatMessageEntity>(_cursor.getCount())
    while (_cursor.moveToNext()) {
      val _item: ChatMessageEntity
      val _tmpId: String
      _tmpId = _cursor.getString(_cursorIndexOfId)
      val _tmpSessionId: String
      _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId)
      val _tmpRole: String
      _tmpRole = _cursor.getString(_cursorIndexOfRole)
      val _tmpContent: String
      _tmpContent = _cursor.getString(_cursorIndexOfContent)
      // spokenText, structuredJson and toolActionsJson check isNull first, so SQL NULL maps back
      // to a Kotlin null.
      val _tmpSpokenText: String?
      if (_cursor.isNull(_cursorIndexOfSpokenText)) {
        _tmpSpokenText = null
      } else {
        _tmpSpokenText = _cursor.getString(_cursorIndexOfSpokenText)
      }
      val _tmpStructuredJson: String?
      if (_cursor.isNull(_cursorIndexOfStructuredJson)) {
        _tmpStructuredJson = null
      } else {
        _tmpStructuredJson = _cursor.getString(_cursorIndexOfStructuredJson)
      }
      val _tmpToolActionsJson: String?
      if (_cursor.isNull(_cursorIndexOfToolActionsJson)) {
        _tmpToolActionsJson = null
      } else {
        _tmpToolActionsJson = _cursor.getString(_cursorIndexOfToolActionsJson)
      }
      val _tmpFailed: Boolean
      val _tmp: Int
      _tmp = _cursor.getInt(_cursorIndexOfFailed)
      // Any nonzero integer reads as true, which matches the 1 or 0 written by bind and
      // updateFailed.
      _tmpFailed = _tmp != 0
      val _tmpTimestamp: Long
      _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp)
      _item = ChatMessageEntity(_tmpId,_tmpSessionId,_tmpRole,_tmpContent,_tmpSpokenText,_tmpStructuredJson,_tmpToolActionsJson,_tmpFailed,_tmpTimestamp)
      _result.add(_item)
    }
    return _result
  }

  /**
   * No type converters are needed, because every column maps directly to a String, Long or Int.
   */
  public companion object {
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
