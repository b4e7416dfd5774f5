package w3

// R8 names of this package used by the first commit's Kotlin code, declared under their real meaning.
typealias g_2 = IntRange
