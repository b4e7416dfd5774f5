package k

// R8 names of this package used by the first commit's Kotlin code, declared under their real meaning.
/** androidx.collection: C_2 MutableScatterMap, F MutableScatterSet, z_2 MutableObjectIntMap (of keys). */
typealias C_2<K, V> = androidx.collection.MutableScatterMap<K, V>
typealias F<E> = androidx.collection.MutableScatterSet<E>
typealias z_2 = androidx.collection.MutableObjectIntMap<Any>
/** ObjectIntMapKt: `a` = the empty ObjectIntMap (emptyObjectIntMap()). */
object G { @JvmField val a: androidx.collection.ObjectIntMap<Any> = androidx.collection.emptyObjectIntMap() }
