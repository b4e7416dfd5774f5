/*
 * Checks that set and remove change the element that the last next or previous returned, and where
 * the cursor stands after a remove.
 */
package app.iter

import org.junit.Assert.assertEquals
import org.junit.Test

class ListIndexIteratorTest {
    @Test
    fun setAndRemoveActOnTheElementJustReturned() {
        val list = mutableListOf("a", "b", "c")
        val iterator = ListIndexIterator(0, list)
        iterator.next()
        iterator.set("A")
        iterator.next()
        iterator.next()
        iterator.set("C")
        assertEquals(listOf("A", "b", "C"), list)
        // Previous returns "C" again, so remove drops that element.
        iterator.previous()
        iterator.remove()
        assertEquals(listOf("A", "b"), list)
        assertEquals("b", iterator.previous())
    }
}
