package a3

// R8 names of this package used by the first commit's Kotlin code, declared under their real meaning.
typealias k_2 = Pair<Any?, Any?>
typealias A_2 = Unit
