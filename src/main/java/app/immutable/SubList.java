package app.immutable;

import P.c_2;

import java.util.List;

import n5.l_2;

public final class SubList extends b3.d_2 {
    public final int length;
    public final int offset;
    public final c_2 source;

    /**
     * A view over source: reads go through to it and no elements are copied.
     */
    public SubList(c_2 source, int offset, int end) {
        this.source = source;
        this.offset = offset;
        l_2.W(offset, end, source.b());
        this.length = end - offset;
    }

    @Override
    public int b() {
        return this.length;
    }

    public Object get(int i) {
        // The index is checked against this view's length, so reads never reach source elements
        // past the view.
        l_2.T(i, this.length);
        return source.get(offset + i);
    }

    public List subList(int i, int end) {
        l_2.W(i, end, this.length);
        int offset = this.offset;
        // Nested views point straight at the original source. With offset 2, subList(1, 3) covers
        // source indices 3 and 4.
        return new SubList(this.source, i + offset, offset + end);
    }
}
