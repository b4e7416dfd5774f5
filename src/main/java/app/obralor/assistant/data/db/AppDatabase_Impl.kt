/*
 * Implements AppDatabase for Room. createOpenHelper builds the SQLite helper whose delegate
 * creates, drops and checks the three tables; createInvalidationTracker names the tables that
 * observed queries watch; and each DAO getter hands out one lazily built instance. On open Room
 * compares the identity hash stored in the database with the one passed here and runs
 * onValidateSchema, and a mismatch in any table fails the open with the expected and found table
 * description. The database is at version 1 with no migrations or auto-migrations.
 */
package app.obralor.assistant.data.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * Room's generated implementation of [AppDatabase] (Room 2.6 form, written out in the tree; no
 * annotation processing runs in this build). Room.databaseBuilder finds it by its name. The
 * identity hash and the legacy hash are the ones Room computes for the three entities as
 * declared (notes, chat_sessions, chat_messages with its sessionId index). Room 2.8 keeps
 * mDatabase and mCallbacks null and hides them, so the 2.6 code's writes and callback loops over
 * them are left out.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Built on first use and then reused, so every call to noteDao returns the same instance.
   */
  private val _noteDao: Lazy<NoteDao> = lazy {
    NoteDao_Impl(this)
  }

  private val _chatMessageDao: Lazy<ChatMessageDao> = lazy {
    ChatMessageDao_Impl(this)
  }

  private val _chatSessionDao: Lazy<ChatSessionDao> = lazy {
    ChatSessionDao_Impl(this)
  }

  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The delegate's version must equal the @Database version, 1, or Room treats the stored file
    // as needing migration.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(1) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // Column types and NOT NULL flags here must agree exactly with the matching TableInfo
        // entries in onValidateSchema; checked is the only nullable column of notes.
        db.execSQL("CREATE TABLE IF NOT EXISTS `notes` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `title` TEXT NOT NULL, `items` TEXT NOT NULL, `checked` TEXT, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `chat_sessions` (`id` TEXT NOT NULL, `startedAt` INTEGER NOT NULL, `endedAt` INTEGER, `summary` TEXT, `messageCount` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `chat_messages` (`id` TEXT NOT NULL, `sessionId` TEXT NOT NULL, `role` TEXT NOT NULL, `content` TEXT NOT NULL, `spokenText` TEXT, `structuredJson` TEXT, `toolActionsJson` TEXT, `failed` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // Non-unique index on sessionId, declared again in the validation below with ascending
        // order.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_chat_messages_sessionId` ON `chat_messages` (`sessionId`)")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Row 42 holds the identity hash; INSERT OR REPLACE keeps a single row, and the value must
        // equal the hash passed to RoomOpenHelper or the open is rejected.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b1b391cda1421168226637a5920dbe37')")
      }

      // Called when Room recreates the database destructively; the master table is left for
      // createAllTables to rewrite.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `notes`")
        db.execSQL("DROP TABLE IF EXISTS `chat_sessions`")
        db.execSQL("DROP TABLE IF EXISTS `chat_messages`")
      }

      public override fun onCreate(db: SupportSQLiteDatabase) {
      }

      public override fun onOpen(db: SupportSQLiteDatabase) {
        // Sets up the tracker's change tracking on each open so observed queries learn of writes.
        internalInitInvalidationTracker(db)
      }

      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        // Runs before any migration step; it looks only for Room's FTS sync triggers, which these
        // tables do not have.
        dropFtsSyncTriggers(db)
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // Capacity 7 matches the seven columns; in each Column the third argument is NOT NULL and
        // the fourth the primary-key position, 1 for id and 0 otherwise.
        val _columnsNotes: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(7)
        _columnsNotes.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotes.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotes.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotes.put("items", TableInfo.Column("items", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotes.put("checked", TableInfo.Column("checked", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotes.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotes.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysNotes: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesNotes: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoNotes: TableInfo = TableInfo("notes", _columnsNotes, _foreignKeysNotes, _indicesNotes)
        // Reads the table as it exists on disk; equals compares columns, foreign keys and indices,
        // so any drift in the entity or the file fails here.
        val _existingNotes: TableInfo = TableInfo.read(db, "notes")
        if (!_infoNotes.equals(_existingNotes)) {
          // A false result makes Room throw when opening, carrying this expected-versus-found
          // text.
          return RoomOpenHelper.ValidationResult(false, """
              |notes(app.obralor.assistant.data.db.NoteEntity).
              | Expected:
              |""".trimMargin() + _infoNotes + """
              |
              | Found:
              |""".trimMargin() + _existingNotes)
        }
        // Same check for chat_sessions: five columns, of which endedAt and summary may be null.
        val _columnsChatSessions: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(5)
        _columnsChatSessions.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatSessions.put("startedAt", TableInfo.Column("startedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatSessions.put("endedAt", TableInfo.Column("endedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatSessions.put("summary", TableInfo.Column("summary", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatSessions.put("messageCount", TableInfo.Column("messageCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysChatSessions: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesChatSessions: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoChatSessions: TableInfo = TableInfo("chat_sessions", _columnsChatSessions, _foreignKeysChatSessions, _indicesChatSessions)
        val _existingChatSessions: TableInfo = TableInfo.read(db, "chat_sessions")
        if (!_infoChatSessions.equals(_existingChatSessions)) {
          return RoomOpenHelper.ValidationResult(false, """
              |chat_sessions(app.obralor.assistant.data.db.ChatSessionEntity).
              | Expected:
              |""".trimMargin() + _infoChatSessions + """
              |
              | Found:
              |""".trimMargin() + _existingChatSessions)
        }
        // Same check for chat_messages: nine columns, four of them nullable, plus the sessionId
        // index.
        val _columnsChatMessages: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(9)
        _columnsChatMessages.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatMessages.put("sessionId", TableInfo.Column("sessionId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatMessages.put("role", TableInfo.Column("role", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatMessages.put("content", TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatMessages.put("spokenText", TableInfo.Column("spokenText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatMessages.put("structuredJson", TableInfo.Column("structuredJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatMessages.put("toolActionsJson", TableInfo.Column("toolActionsJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatMessages.put("failed", TableInfo.Column("failed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChatMessages.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysChatMessages: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesChatMessages: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        // Must match the CREATE INDEX above by name, uniqueness, column and order, or validation
        // fails.
        _indicesChatMessages.add(TableInfo.Index("index_chat_messages_sessionId", false, listOf("sessionId"), listOf("ASC")))
        val _infoChatMessages: TableInfo = TableInfo("chat_messages", _columnsChatMessages, _foreignKeysChatMessages, _indicesChatMessages)
        val _existingChatMessages: TableInfo = TableInfo.read(db, "chat_messages")
        if (!_infoChatMessages.equals(_existingChatMessages)) {
          return RoomOpenHelper.ValidationResult(false, """
              |chat_messages(app.obralor.assistant.data.db.ChatMessageEntity).
              | Expected:
              |""".trimMargin() + _infoChatMessages + """
              |
              | Found:
              |""".trimMargin() + _existingChatMessages)
        }
        // All three tables matched, so the open proceeds.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "b1b391cda1421168226637a5920dbe37", "afb44d8f29fed52c570737620dd343e0")
    // The name comes from the builder, here the file name AppModule gives; a null name would open
    // an in-memory database.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    // Room's builder supplies a framework factory when none is set, so the non-null assertion
    // holds for builder-made configs.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory!!.create(_sqliteConfig)
    return _helper
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    // Empty maps: there are no FTS shadow tables and no views to map onto base tables.
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    // Only writes to these three tables notify observers; a new table must be added here too.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "notes","chat_sessions","chat_messages")
  }

  public override fun clearAllTables() {
    // Throws when called on the main thread unless main-thread queries were allowed on the
    // builder.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      // All three deletes commit together or not at all.
      super.beginTransaction()
      _db.execSQL("DELETE FROM `notes`")
      _db.execSQL("DELETE FROM `chat_sessions`")
      _db.execSQL("DELETE FROM `chat_messages`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // Checkpoint and VACUUM run after the transaction ends, because VACUUM cannot run inside
      // one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // When called inside an outer transaction, that transaction is still open here, so VACUUM is
      // skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Maps each DAO interface to the type converters its implementation needs, so Room can check
   * they were supplied.
   */
  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(NoteDao::class.java, NoteDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ChatMessageDao::class.java, ChatMessageDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ChatSessionDao::class.java, ChatSessionDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * No auto-migration specs, matching the empty auto-migration list below.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = ArrayList<Migration>()
    return _autoMigrations
  }

  /**
   * Each getter returns its lazily created DAO, bound to this database.
   */
  public override fun noteDao(): NoteDao = _noteDao.value

  public override fun chatMessageDao(): ChatMessageDao = _chatMessageDao.value

  public override fun chatSessionDao(): ChatSessionDao = _chatSessionDao.value
}
