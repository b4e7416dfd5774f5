package A

// R8 names of this package used by the app's Kotlin code, declared under their real meaning.
/**
 * `d(key, composer, false)`: ends the current group (a node group when the flag is set), starts the
 * replace group [key] and reads its remembered value: the step between two `remember {}` blocks.
 */
object c0_2 {
    @JvmStatic fun d(key: Int, composer: androidx.compose.runtime.Composer, isNode: Boolean): Any? {
        if (isNode) composer.endNode() else composer.endReplaceGroup()
        composer.startReplaceGroup(key)
        return composer.rememberedValue()
    }
}
