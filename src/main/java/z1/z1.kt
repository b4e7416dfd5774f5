package z1

// R8 names of this package used by the first commit's Kotlin code, declared under their real meaning.
typealias a_2 = androidx.room.migration.Migration
