@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package N

// R8 names of this package used by the app's Kotlin code, declared under their real meaning.
/** `d_2(array)`: MutableVector over the given array, empty (`MutableVector(content, 0)`). */
fun <T> d_2(content: Array<T?>): androidx.compose.runtime.collection.MutableVector<T> = androidx.compose.runtime.collection.MutableVector(content, 0)
