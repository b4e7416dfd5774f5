package w0

// R8 names of this package used by the first commit's Kotlin code, declared under their real meaning.
/** `ComposeUiNode.Companion` (inlined Layout): constructor and the property setters. */
@Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
object j_2 {
    @JvmField val b: Any = androidx.compose.ui.node.ComposeUiNode.Constructor
    @JvmField val d: Any = androidx.compose.ui.node.ComposeUiNode.SetModifier
    @JvmField val e: Any = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
    @JvmField val f: Any = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
    @JvmField val g: Any = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
}
