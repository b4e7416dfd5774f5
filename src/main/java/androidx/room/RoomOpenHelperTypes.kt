package androidx.room

// R8 names of this package used by the first commit's Kotlin code, declared under their real meaning.
typealias j_2 = androidx.room.DatabaseConfiguration
typealias v_2 = androidx.room.RoomOpenHelper.Delegate
