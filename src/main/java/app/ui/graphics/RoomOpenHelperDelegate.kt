/*
 * Holds several unrelated behaviors behind one kind tag: opening, creating and migrating a Room
 * database, tracking lazy layout intervals and a key index map over a nearest range, and rendering
 * a JSON path or an HTTP status line as text. For the database role, onCreate, onUpgrade and
 * onOpen call the RoomOpenHelper.Delegate kept in data. onCreate, a validated migration and a
 * first open without a master table stamp a fixed identity hash into room_master_table, which
 * later opens check. For the interval role, append2 grows number as a running item count and adds
 * intervals to the vector in holder, while findSegment caches its last hit in data. The kind 6
 * constructor walks such a list to fill a key map and key array.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ui.graphics

import android.database.sqlite.SQLiteDatabase
import android.util.Log
import androidx.compose.foundation.lazy.layout.IntervalList
import androidx.compose.foundation.lazy.layout.LazyLayoutIntervalContent
import androidx.compose.runtime.collection.MutableVector
import androidx.room.DatabaseConfiguration
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase
import java.io.File
import java.util.ArrayList
import java.util.TreeMap
import kotlinx.serialization.descriptors.SerialDescriptor
import androidx.sqlite.db.SupportSQLiteDatabase
import okhttp3.Protocol
import androidx.room.migration.Migration
import androidx.collection.MutableObjectIntMap
import kotlinx.serialization.descriptors.StructureKind

// In the merged build the content's interval list (MutableIntervalList) is this class, kind 5.
private fun LazyLayoutIntervalContent<*>.t() = intervals as RoomOpenHelperDelegate

/**
 * One class serves several roles chosen by the constructor through kind, and holder, number and
 * data mean different things per kind. Methods cast these fields, so call only the ones that match
 * the instance's kind.
 *
 * R8 merged library classes into it: kind 2 is Room's RoomOpenHelper (with the app database's
 * identity hashes; AppDatabase_Impl uses the library's own RoomOpenHelper), kind 3 kotlinx
 * serialization's JsonPath, kind 4 okhttp's StatusLine, kind 5 foundation's MutableIntervalList and
 * kind 6 its NearestRangeKeyIndexMap. Nothing in the app constructs it.
 */
class RoomOpenHelperDelegate : w.B_2 {
    // Role of this instance; each constructor sets its own value.
    var kind: Int = 0
    /**
     * Kind 2: DatabaseConfiguration, cleared by onOpen; kind 4: Protocol; kind 5: MutableVector of
     * intervals; kind 6: MutableObjectIntMap of keys to indices; buildJsonPath reads it as an
     * array of path segments.
     */
    var holder: Any? = null
    /**
     * Kind 2: schema version; kind 4: status code; kind 5: total item count; kind 6: first index
     * of the key array; buildJsonPath: index of the last segment.
     */
    var number: Int = 0
    /**
     * Kind 2: the Delegate; kind 4: reason phrase; kind 5: last interval returned by findSegment;
     * kind 6: key array; buildJsonPath: IntArray of per-segment indices.
     */
    var data: Any? = null

    /**
     * Sets only the kind; holder, number and data keep their defaults until other code fills them.
     */
    constructor(kind: Int, adj: Byte) {
        this.kind = kind
    }

    /**
     * toString for kind 4 prints these as protocol, code and reason phrase.
     */
    constructor(protocol: Protocol, code: Int, message: String) {
        this.kind = 4
        this.holder = protocol
        this.number = code
        this.data = message
    }

    /**
     * onUpgrade must run before onOpen: onOpen clears holder, and without a configuration
     * onUpgrade finds no migrations and throws.
     */
    constructor(configuration: DatabaseConfiguration, delegate: RoomOpenHelper.Delegate) {
        this.kind = 2
        this.number = delegate.version
        this.holder = configuration
        this.data = delegate
    }

    /**
     * Maps keys for items from nearestRange.first to the smaller of nearestRange.last and the last
     * item index. Example: range 5..20 over 12 items gives max 11, a seven-slot key array and
     * number 5.
     */
    constructor(nearestRange: IntRange, stream: LazyLayoutIntervalContent<*>) {
        this.kind = 6
        val intervals = stream.t()

        val first = nearestRange.first
        // A negative start is rejected before anything is allocated.
        if (first < 0) {
            throw IllegalStateException("negative nearestRange.first")
        }

        val max =
            Math.min(nearestRange.last, intervals.number - 1)

        // Empty case: a range lying past the items, such as 15..20 over 12 items (max 11), yields
        // an empty key array, so valueAt returns null for every index.
        if (max < first) {
            this.holder = k.G.a
            this.data = arrayOfNulls<Any>(
                0
            )
            this.number = 0
        } else {
            val size = max
                .minus(other = first)
                .plus(other = 1)
            this.data = arrayOfNulls<Any>(
                size
            )
            this.number = first

            // Map capacity equals the slot count, one key per index in the range.
            val indexMap = MutableObjectIntMap<Any>(size)
            val visitor = m.g_2(first, max, indexMap, this)
            // Both ends must lie within the list's item count, or IndexOutOfBoundsException is
            // thrown.
            intervals.checkIndex(index = first)
            intervals.checkIndex(index = max)

            if (max < first) {
                throw IllegalArgumentException("toIndex ($max) should be not smaller than fromIndex ($first)")
            }

            val segments = intervals.holder as MutableVector<Any?>
            var position = b4.g_2.d(first, segments)
            var start = (segments.content[position] as IntervalList.Interval<Any?>).startIndex
            // Walks consecutive intervals, advancing start by each interval's size until an
            // interval would begin past max; each visited interval goes to the visitor. Example:
            // starting at an interval at 4 with sizes of 4, start goes 4, 8, 12, visiting two
            // intervals for max 11.
            while (start <= max) {
                val segment = segments.content[position] as IntervalList.Interval<Any?>
                visitor.invoke(segment)
                start += segment.size
                position++
            }

            // holder becomes the map only after the walk, so a(key) works once the constructor
            // returns.
            this.holder = indexMap
        }
    }

    /**
     * New empty interval list: number, the running item count, starts at 0, and holder is built
     * from a 16-slot array.
     */
    constructor() {
        this.kind = 5
        this.holder = N.d_2(
            arrayOfNulls<IntervalList.Interval<Any?>>(
                16
            )
        )
    }

    constructor(source: Any) {
        this.kind = 0
        this.holder = source
    }

    /**
     * Looks the key up in the kind 6 map and returns its item index, or -1 when the key is absent.
     */
    override fun a(key: Any): Int {
        val map = (this.holder as MutableObjectIntMap<Any>)
        val index = map.findKeyIndex(key)

        return if (index >= 0) map.values[index] else -1
    }

    /** The key at index, or null outside the mapped range; needs a kind 6 holder. */
    override fun getKey(index: Int): Any? = valueAt(index)

    override fun toString(): String {
        return when (this.kind) {
            3 -> {
                buildJsonPath()
            }

            4 -> {
                StringBuilder().apply {
                    // Only HTTP_1_0 prints as HTTP/1.0; every other protocol prints HTTP/1.1.
                    // Example: HTTP_2, code 200 and message OK give "HTTP/1.1 200 OK".
                    if (this@RoomOpenHelperDelegate.holder == Protocol.HTTP_1_0) {
                        append("HTTP/1.0")
                    } else {
                        append("HTTP/1.1")
                    }

                    append(' ')
                        .append(this@RoomOpenHelperDelegate.number)
                        .append(' ')
                        .append(this@RoomOpenHelperDelegate.data as String)
                }
                    .toString()
            }

            else -> {
                super.toString()
            }
        }
    }

    /**
     * Appends an interval of size items starting at the current total; size 0 adds nothing and a
     * negative size throws. Example: total 10, append 5 gives an interval starting at 10 and a
     * total of 15.
     */
    fun append2(size: Int, r: LazyLayoutIntervalContent.Interval) {
        when (size) {
            in 0..Int.MAX_VALUE -> {
                if (size == 0) {
                    return
                } else {
                    val h = IntervalList.Interval(this.number, size, r)
                    this.number += size
                        .toInt()
                    (this.holder as MutableVector<Any?>).add(h)

                    return
                }
            }

            else -> {
                throw IllegalArgumentException(
                    "size should be >=0, but was " + size
                )
            }
        }
    }

    /**
     * Valid indices run from 0 to number - 1, so on an empty list every index throws.
     */
    fun checkIndex(index: Int) {
        when (
            index.toInt()
        ) {
            in 0..<this.number -> {
                return
            }

            else -> {
                val id = "Index " + index
                throw IndexOutOfBoundsException(
                    "$id, size ${this.number}"
                )
            }
        }
    }

    fun findSegment(index: Int): IntervalList.Interval<Any?> {
        checkIndex(
            index = index
                .toInt()
        )
        // The cached interval is reused when it contains index, so repeated lookups within one
        // interval skip the search. Example: a cached interval with start 8 and size 4 covers 8
        // through 11.
        var h = this.data as IntervalList.Interval<Any?>?

        when {
            h != null && (h.size.toInt() + h.startIndex.toInt()) > index && h.startIndex.toInt() <= index -> {
                return h
            }

            else -> {
                val segments = this.holder as MutableVector<Any?>
                // On a miss the found interval replaces the cache.
                h = segments.content[b4.g_2.d(index, segments)] as IntervalList.Interval<Any?>
                this.data = h
                return h
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun valueAt(index: Int): Any? {
        // offset is the index relative to number, the first mapped index. Example: number 5 with
        // seven keys maps index 5 to slot 0 and 11 to slot 6, while 4 and 12 give null.
        val offset = (index - this.number)
        if (offset >= 0) {
            val elements = this.data as Array<Any?>
            val last = (elements.size - 1)
            if (offset <= last) return elements[offset]
        }
        return null
    }

    @Suppress("UNCHECKED_CAST")
    fun buildJsonPath(): String {
        val sb = StringBuilder()
        sb.append("$")
        var i = 0
        // Visits segments 0 through number inclusive, so number is the index of the last segment,
        // not a count.
        while (i < (number + 1)) {
            val segment = (this.holder as Array<Any?>)[i]
            when (segment) {
                is SerialDescriptor -> {
                    // List segments print their index in brackets, and -1 prints nothing. Example:
                    // a list at 2 followed by an element named name gives "$[2].name".
                    if (segment.kind == StructureKind.LIST) {
                        if ((this.data as IntArray)[i] != -1) {
                            sb.append("[")
                            sb.append((this.data as IntArray)[i])
                            sb.append("]")
                        }
                    } else {
                        // Other descriptors print a dot and the element name, and negative indices
                        // print nothing.
                        val index = (this.data as IntArray)[i]
                        if (index >= 0) {
                            sb.append(".")
                            sb.append(segment.getElementName(index))
                        }
                    }
                }
                else -> {
                    // Non-descriptor segments print as ['value'], except when the segment is
                    // b5.z_2.a.
                    if (segment !== b5.z_2.a) {
                        sb.append("['")
                        sb.append(segment)
                        sb.append("']")
                    }
                }
            }
            i++
        }
        return sb.toString()
    }

    fun onCreate(db: SupportSQLiteDatabase) {
        // The emptiness check runs before createAllTables, since created tables would make any
        // database look non-empty.
        val databaseExisted = isDatabaseEmpty(
            db
        )

        val delegate = this.data as RoomOpenHelper.Delegate

        delegate.createAllTables(
            db
        )

        // Schema validation runs only when sqlite_master already held entries other than
        // android_metadata, that is, when isDatabaseEmpty returned false.
        if (!databaseExisted) {
            val result = delegate.onValidateSchema(
                db
            )

            if (!result.isValid) {
                throw IllegalStateException(
                    "Pre-packaged database has an invalid schema: " + result.expectedFoundMsg
                )
            }
        }

        // The hash is stamped before delegate.onCreate, so a later onOpen finds room_master_table
        // and takes the hash check path.
        updateIdentity(
            db
        )

        delegate.onCreate(
            db
        )
    }

    @Suppress("UNCHECKED_CAST")
    fun onUpgrade(
        db: SupportSQLiteDatabase,
        oldVersion: Int,
        newVersion: Int
    ) {
        val delegate = (this.data as RoomOpenHelper.Delegate)
        val configuration = (this.holder as DatabaseConfiguration?)
        var list: Iterable<Migration>? = null

        // Without a configuration no path is searched; list stays null and the fallback below
        // decides.
        if (configuration != null) {
            val container = configuration.migrationContainer

            list = run {
                if (
                    oldVersion == newVersion
                ) {
                    // Equal versions skip the search.
                    return@run b3.v_2.e as Iterable<Migration>
                } else {
                    // Walks the migrations towards newVersion, taking the farthest step each time.
                    val upgrade = (newVersion > oldVersion)
                    val arraylist = ArrayList<Migration>()
                    var current = oldVersion

                    // Example: upgrading 1 to 4 with migrations 1→2, 1→3 and 3→4 tries 3 first
                    // from the descending keys of 1, accepts it, then takes 4 from 3, giving two
                    // migrations.
                    while (if (upgrade) current < newVersion else current > newVersion) {
                        val treemap = (container.getMigrations().get(
                            current
                        ) as TreeMap<Int, Migration>?)
                            ?: return@run null

                        val iterator = (
                                if (upgrade) {
                                    treemap.descendingKeySet()
                                } else {
                                    treemap.keys
                                }).iterator()

                        var found = false

                        for (targetVersion in iterator) {
                            if (upgrade) {
                                if ((current + 1) > targetVersion || targetVersion > newVersion) continue
                            } else {
                                // Downgrades scan keys ascending and take the lowest target that
                                // is at least newVersion and below current.
                                if (newVersion > targetVersion || targetVersion >= current) continue
                            }

                            arraylist.add(
                                element = treemap.get(
                                    targetVersion
                                )!!
                            )

                            current = targetVersion
                            found = true
                            break
                        }

                        // If no target fits the bounds there is no full path, and list becomes
                        // null.
                        if (!found) {
                            return@run null
                        }
                    }

                    return@run arraylist
                }
            }
        }

        when {
            list != null -> {
                // onPreMigrate runs before every migration and validation after all of them, so
                // the check sees the final schema.
                delegate.onPreMigrate(
                    db
                )

                list.iterator().forEach { migration ->
                    migration.migrate(
                        db
                    )
                }

                val result = delegate.onValidateSchema(
                    db
                )

                when (result.isValid) {
                    false -> {
                        throw IllegalStateException(
                            "Migration didn't properly handle: " + result.expectedFoundMsg
                        )
                    }

                    true -> {
                        // The hash is written only after validation passes.
                        delegate.onPostMigrate(
                            db
                        )
                        updateIdentity(
                            db
                        )

                        return
                    }
                }
            }

            else -> {
                // Drops and recreates the tables only when configuration.migrationNotRequiredFrom contains oldVersion;
                // otherwise it throws.
                when (
                    ((this.holder as DatabaseConfiguration?)
                        ?.migrationNotRequiredFrom
                        ?.contains(
                            oldVersion
                        ))
                        ?: false
                ) {
                    // Dropping and then recreating the tables discards all existing rows.
                    true -> {
                        delegate.dropAllTables(
                            db
                        )

                        delegate.createAllTables(
                            db
                        )
                    }

                    else -> {
                        throw IllegalStateException(
                            "A migration from $oldVersion to $newVersion was required but not found. Please provide the necessary Migration path via RoomDatabase.Builder.addMigration(Migration ...) or allow for destructive migrations via one of the RoomDatabase.Builder.fallbackToDestructiveMigration* methods."
                        )
                    }
                }
            }
        }
    }

    fun onOpen(db: SupportSQLiteDatabase) {
        val database = (db as FrameworkSQLiteDatabase)
        // Only the existence of room_master_table is checked here; its hash is compared below.
        val hasMasterTable =
            database.query("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name='room_master_table'")
                .use { cursor ->
                    cursor.moveToFirst() && cursor.getInt(0) != 0
                }

        val delegate = (this.data as RoomOpenHelper.Delegate)

        when (hasMasterTable) {
            true -> {
                val identityHash =
                    readIdentityHash(db)

                // Two hashes pass; any other value, including null from a missing row, throws.
                // updateIdentity always writes the first hash.
                if ("b1b391cda1421168226637a5920dbe37" != identityHash && "afb44d8f29fed52c570737620dd343e0" != identityHash) {
                    throw IllegalStateException(
                        "Room cannot verify the data integrity. Looks like you've changed schema but forgot to update the version number. You can simply fix this by increasing the version number. Expected identity hash: b1b391cda1421168226637a5920dbe37, found: " + identityHash
                    )
                }
            }

            // Without a master table the schema is validated and then stamped, so the next open
            // takes the hash check instead.
            false -> {
                val result =
                    delegate.onValidateSchema(
                        db
                    )

                if (!result.isValid) {
                    val id = "Pre-packaged database has an invalid schema: "
                    throw IllegalStateException(id + result.expectedFoundMsg)
                }

                delegate.onPostMigrate(
                    db
                )

                updateIdentity(
                    db
                )
            }
        }

        delegate.onOpen(
            db
        )

        // holder is cleared after every open that gets this far, whichever branch ran.
        this.holder = null
    }

    /**
     * True only when the first row's count is 0, that is, sqlite_master has nothing besides
     * android_metadata; a missing row counts as not empty.
     */
    private fun isDatabaseEmpty(db: SupportSQLiteDatabase): Boolean {
        val database = (db as FrameworkSQLiteDatabase)

        return database.query("SELECT count(*) FROM sqlite_master WHERE name != 'android_metadata'")
            .use { cursor ->
                when {
                    cursor.moveToFirst()
                            && (cursor.getInt(0) == 0) -> {
                        true
                    }

                    else -> {
                        false
                    }
                }
            }
    }

    /**
     * Reads the row with id 42, the same row updateIdentity writes; no row gives null.
     */
    private fun readIdentityHash(db: SupportSQLiteDatabase): String? {
        return (db as FrameworkSQLiteDatabase).query(C.x_2("SELECT identity_hash FROM room_master_table WHERE id = 42 LIMIT 1"))
            .use { query ->
                val string =
                    when {
                        query.moveToFirst() -> {
                            query.getString(0)
                        }

                        else -> {
                            null
                        }
                    }

                string
            }
    }

    /**
     * CREATE IF NOT EXISTS plus INSERT OR REPLACE make this repeatable: each call leaves one row
     * with id 42.
     */
    private fun updateIdentity(db: SupportSQLiteDatabase) {
        val database = (db as FrameworkSQLiteDatabase)

        database.execSQL(
            "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)"
        )

        database.execSQL(
            "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + "b1b391cda1421168226637a5920dbe37" + "')"
        )
    }

    companion object {
        @JvmStatic
        fun deleteDatabaseFile(fileName: String) {
            when (
                fileName.equals(":memory:", ignoreCase = true)
            ) {
                true -> return@deleteDatabaseFile
                else -> {
                    // Trims characters up to and including ' ' from both ends.
                    var fromEnd = false
                    var start = 0
                    var end = fileName.length - 1

                    // Example: "  app.db " gives start 2 and end 7, leaving "app.db"; a name of
                    // only spaces trims to an empty string and nothing is deleted.
                    while (start <= end) {
                        val index =
                            if (fromEnd) end else start

                        val equal: Boolean = (fileName[index].code <= 32)

                        when (fromEnd) {
                            false -> {
                                when (equal) {
                                    false -> fromEnd = true
                                    else -> start++
                                }
                            }

                            true -> {
                                when (equal) {
                                    false -> break
                                    else -> end--
                                }
                            }
                        }
                    }

                    val str = fileName.subSequence(
                        startIndex = start,
                        endIndex = end + 1
                    )
                        .toString()

                    when {
                        str.length == 0 -> {
                            return@deleteDatabaseFile
                        }

                        else -> {
                            // The untrimmed name is logged and passed to File; trimming only
                            // decides whether a delete happens.
                            Log.w(
                                "SupportSQLite",
                                "deleting the database file: $fileName"
                            )

                            // Any exception from the delete is logged and swallowed, so the caller
                            // never sees a failure.
                            try {
                                SQLiteDatabase.deleteDatabase(
                                    File(
                                        fileName
                                    )
                                )
                            } catch (ignore: Exception) {
                                Log.w("SupportSQLite", "delete failed: ", ignore)
                            }
                        }
                    }
                }
            }
        }
    }
}
