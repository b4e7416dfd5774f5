package lazykeys

/**
 * A lazy list's item key: the selector applied to the item at the index (for notes, the note id).
 * The kinds (20, 22) are the merged-lambda ids of the two lists that use it; both work the same.
 */
class ItemKeyLambda(
    @JvmField val kind: Int,
    @JvmField val selector: (Any?) -> Any?,
    @JvmField val items: List<*>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = selector(items[index])!!
}
