/*
 * Implements the chat session DAO over a RoomDatabase. insert and incrementMessageCount run as
 * transactions through CoroutinesRoom.execute. They use an insertion adapter and a shared UPDATE
 * statement, both built once in init. getById and getRecent take a pooled query, run it with a
 * cancellation signal, and map rows through one reader. getById then keeps only the first row.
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
 * Room's generated implementation of [ChatSessionDao], written out in the same form as
 * NoteDao_Impl.kt (no annotation processing runs in this build).
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class ChatSessionDao_Impl(
  __db: RoomDatabase,
) : ChatSessionDao {
  private val __db: RoomDatabase

  /**
   * INSERT OR IGNORE means that inserting a session whose id already exists leaves the stored row
   * unchanged, including its messageCount.
   */
  private val __insertionAdapterOfChatSessionEntity: EntityInsertionAdapter<ChatSessionEntity>

  /**
   * A compiled increment statement shared between calls. Each acquire is paired with a release.
   */
  private val __preparedStmtOfIncrementMessageCount: SharedSQLiteStatement
  init {
    this.__db = __db
    this.__insertionAdapterOfChatSessionEntity = object : EntityInsertionAdapter<ChatSessionEntity>(__db) {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `chat_sessions` (`id`,`startedAt`,`endedAt`,`summary`,`messageCount`) VALUES (?,?,?,?,?)"

      // Positions 1 to 5 follow the column list. endedAt and summary bind SQL NULL when absent,
      // and messageCount is widened to Long for binding.
      protected override fun bind(statement: SupportSQLiteStatement, entity: ChatSessionEntity) {
        statement.bindString(1, entity.id)
        statement.bindLong(2, entity.startedAt)
        val _tmpEndedAt: Long? = entity.endedAt
        if (_tmpEndedAt == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpEndedAt)
        }
        val _tmpSummary: String? = entity.summary
        if (_tmpSummary == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, _tmpSummary)
        }
        statement.bindLong(5, entity.messageCount.toLong())
      }
    }
    // The increment happens inside SQLite, so the count is read and written in one statement
    // without loading the row first.
    this.__preparedStmtOfIncrementMessageCount = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String =
          "UPDATE chat_sessions SET messageCount = messageCount + 1 WHERE id = ?"
    }
  }

  /**
   * Runs the insert as a transaction. A row skipped by IGNORE still commits without an error.
   */
  public override suspend fun insert(session: ChatSessionEntity): Unit = CoroutinesRoom.execute(__db,
      true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __insertionAdapterOfChatSessionEntity.insert(session)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Example: a session whose messageCount is 3 has 4 after one call. The session id is bound at
   * position 1, and the statement is released in finally even if the update throws.
   */
  public override suspend fun incrementMessageCount(sessionId: String): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfIncrementMessageCount.acquire()
      var _argIndex: Int = 1
      _stmt.bindString(_argIndex, sessionId)
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfIncrementMessageCount.release(_stmt)
      }
    }
  })

  /**
   * LIMIT 1 together with the empty check gives null for an unknown id and the single matching row
   * otherwise.
   */
  public override suspend fun getById(id: String): ChatSessionEntity? {
    val _sql: String = "SELECT * FROM chat_sessions WHERE id = ? LIMIT 1"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, id)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object :
        Callable<ChatSessionEntity?> {
      public override fun call(): ChatSessionEntity? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _list: List<ChatSessionEntity> = __readChatSessionEntities(_cursor)
          return if (_list.isEmpty()) null else _list[0]
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Sessions come back newest start first. A limit of 0 gives an empty list, and in SQLite a
   * negative limit removes the cap.
   */
  public override suspend fun getRecent(limit: Int): List<ChatSessionEntity> {
    val _sql: String = "SELECT * FROM chat_sessions ORDER BY startedAt DESC LIMIT ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, limit.toLong())
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object :
        Callable<List<ChatSessionEntity>> {
      public override fun call(): List<ChatSessionEntity> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          return __readChatSessionEntities(_cursor)
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Column indexes are found once before the loop and throw if a column is missing. endedAt and
   * summary map SQL NULL to null, and the other columns are read directly.
   */
  private fun __readChatSessionEntities(_cursor: Cursor): List<ChatSessionEntity> {
    val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
    val _cursorIndexOfStartedAt: Int = getColumnIndexOrThrow(_cursor, "startedAt")
    val _cursorIndexOfEndedAt: Int = getColumnIndexOrThrow(_cursor, "endedAt")
    val _cursorIndexOfSummary: Int = getColumnIndexOrThrow(_cursor, "summary")
    val _cursorIndexOfMessageCount: Int = getColumnIndexOrThrow(_cursor, "messageCount")
    val _result: MutableList<ChatSessionEntity> = ArrayList<ChatSessionEntity>(_cursor.getCount())
    while (_cursor.moveToNext()) {
      val _item: ChatSessionEntity
      val _tmpId: String
      _tmpId = _cursor.getString(_cursorIndexOfId)
      val _tmpStartedAt: Long
      _tmpStartedAt = _cursor.getLong(_cursorIndexOfStartedAt)
      val _tmpEndedAt: Long?
      if (_cursor.isNull(_cursorIndexOfEndedAt)) {
        _tmpEndedAt = null
      } else {
        _tmpEndedAt = _cursor.getLong(_cursorIndexOfEndedAt)
      }
      val _tmpSummary: String?
      if (_cursor.isNull(_cursorIndexOfSummary)) {
        _tmpSummary = null
      } else {
        _tmpSummary = _cursor.getString(_cursorIndexOfSummary)
      }
      val _tmpMessageCount: Int
      _tmpMessageCount = _cursor.getInt(_cursorIndexOfMessageCount)
      _item = ChatSessionEntity(_tmpId,_tmpStartedAt,_tmpEndedAt,_tmpSummary,_tmpMessageCount)
      _result.add(_item)
    }
    return _result
  }

  /**
   * No type converters are needed, because every column is a String, Long or Int.
   */
  public companion object {
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
