package T

// R8 names of this package used by the app's Kotlin code, declared under their real meaning.
fun b_2(tracked: Boolean, key: Int, block: Any) = androidx.compose.runtime.internal.composableLambdaInstance(key, tracked, block)
/** `b(key, block, composer)` = `rememberComposableLambda(key, tracked = true, block)`. */
object g_2 {
    @JvmStatic fun b(key: Int, block: Any, composer: androidx.compose.runtime.Composer) =
        androidx.compose.runtime.internal.composableLambda(composer, key, true, block)
}
