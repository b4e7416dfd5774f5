package V

// R8 names of this package used by the first commit's Kotlin code, declared under their real meaning.
typealias u_2 = androidx.compose.runtime.snapshots.SnapshotStateList<Any?>
