package k

// R8 names of this package used by the app's Kotlin code, declared under their real meaning.
/** ObjectIntMapKt: `a` = the empty ObjectIntMap (emptyObjectIntMap()). */
object G { @JvmField val a: androidx.collection.ObjectIntMap<Any> = androidx.collection.emptyObjectIntMap() }
