package ui.chat

/** `(Int) -> Any?` that reads the item at the given index and yields null. */
class ListIndexLambda(
    private val kind: Int,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    /**
     * Reading the item keeps the bounds check: an out-of-range index throws, otherwise null.
     */
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
