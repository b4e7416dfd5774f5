package T

// R8 names of this package used by the first commit's Kotlin code, declared under their real meaning.
fun b_2(tracked: Boolean, key: Int, block: Any) = androidx.compose.runtime.internal.composableLambdaInstance(key, tracked, block)
