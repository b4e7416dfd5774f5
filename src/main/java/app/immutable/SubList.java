/*
 * Gives a read-only view of the range [offset, end) of an ImmutableList without copying any
 * elements. Each index is shifted by the offset and then read from the source list.
 */
package app.immutable;

import androidx.compose.runtime.external.kotlinx.collections.immutable.ImmutableList;

import java.util.List;

import androidx.compose.runtime.external.kotlinx.collections.immutable.internal.ListImplementation;

public final class SubList extends kotlin.collections.AbstractList {
    public final int length;
    public final int offset;
    public final ImmutableList source;

    public SubList(ImmutableList source, int offset, int end) {
        this.source = source;
        this.offset = offset;
        // The range is checked against the source size after the fields are set, so a bad range
        // makes the constructor throw.
        ListImplementation.checkRangeIndexes$androidx_compose_runtime_runtime(offset, end, source.size());
        this.length = end - offset;
    }

    @Override
    public int getSize() {
        return this.length;
    }

    /**
     * Index i is checked against the view length and then read from source position offset + i.
     */
    public Object get(int i) {
        ListImplementation.checkElementIndex$androidx_compose_runtime_runtime(i, this.length);
        return source.get(offset + i);
    }

    /**
     * Nested views point straight at the original source list. For example, SubList(src, 2, 7) has
     * length 5, and calling subList(1, 3) on it gives SubList(src, 3, 5).
     */
    public List subList(int i, int end) {
        ListImplementation.checkRangeIndexes$androidx_compose_runtime_runtime(i, end, this.length);
        int offset = this.offset;
        return new SubList(this.source, i + offset, offset + end);
    }
}
