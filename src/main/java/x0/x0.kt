package x0

// R8 names of this package used by the first commit's Kotlin code, declared under their real meaning.
/** Unidentified: RoomOpenHelperDelegate's kind-0 constructor only stores it. */
typealias O0_2 = Any
