package app.iter;

import java.util.List;
import java.util.ListIterator;

/**
 * Index-cursor iterator over a List. The cursor sits between elements, so nextIndex() is the
 * cursor and previousIndex() is one less.
 */
public final class ListIndexIterator implements ListIterator, kotlin.jvm.internal.markers.KMutableListIterator {
    public int index;
    public final Object list;
    // The index of the element that next() or previous() returned last; set and remove act on it.
    private int last = -1;

    public ListIndexIterator(int index, List list) {
        this.list = list;
        this.index = index;
    }

    public void add(Object obj) {
        ((List) this.list).add(index, obj);
        // Advancing past the inserted element makes the next call to next() return the element
        // that followed the cursor before the insert.
        index++;
    }

    public boolean hasNext() {
        return index < ((List) list).size();
    }

    public boolean hasPrevious() {
        return index > 0;
    }

    public Object next() {
        int i = index;
        index = i + 1;
        last = i;
        return ((List) list).get(i);
    }

    public int nextIndex() {
        return index;
    }

    public Object previous() {
        int i = index - 1;
        index = i;
        last = i;
        return ((List) list).get(i);
    }

    public int previousIndex() {
        return index - 1;
    }

    public void remove() {
        // Removing an element before the cursor steps it back, so the element after the removed one
        // is not skipped by the next call to next().
        ((List) list).remove(last);
        if (last < index) index--;
    }

    public void set(Object obj) {
        ((List) list).set(last, obj);
    }
}
