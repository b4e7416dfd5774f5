package q3

// R8 names of this package used by the first commit's Kotlin code, declared under their real meaning.
typealias a_2 = () -> Unit
typealias m_2 = (Any?, Any?) -> Any?
typealias n_2 = (Any?, Any?, Any?, Any?) -> Any?
