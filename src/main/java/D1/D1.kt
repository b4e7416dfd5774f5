@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package D1

// R8 names of this package used by the first commit's Kotlin code, declared under their real meaning.
// FrameworkSQLiteDatabase is internal to sqlite-framework, hence the suppression and the internal alias.
internal typealias c_2 = androidx.sqlite.db.framework.FrameworkSQLiteDatabase
