/*
 * Presents the keys of a persistent hash map as a read-only set. Size and membership are answered
 * straight from the map. Iteration starts at the stored start key and is handed, together with the
 * map, to an ordered-set iterator, so the iterator sets the order, not hashing. The shared EMPTY
 * instance pairs an empty map with EndOfChain as its start key.
 */
package R;

import app.immutable.ImmutableCollection;

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMap;

import androidx.compose.runtime.external.kotlinx.collections.immutable.internal.EndOfChain;

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.persistentOrderedSet.PersistentOrderedSetIterator;

import kotlin.collections.AbstractSet;

import java.util.Iterator;

public final class MapKeySet extends AbstractSet implements ImmutableCollection {
    public static final MapKeySet EMPTY;
    public final Object endKey;
    public final PersistentHashMap map;
    /**
     * First key handed to the iterator; every iteration begins from here.
     */
    public final Object startKey;

    static {
        EndOfChain unspecified = EndOfChain.INSTANCE;
        // EMPTY uses EndOfChain as both its start and end key.
        EMPTY = new MapKeySet(unspecified, unspecified, PersistentHashMap.Companion.emptyOf$androidx_compose_runtime_runtime());
    }

    public MapKeySet(Object obj, Object obj2, PersistentHashMap immutableMap) {
        this.startKey = obj;
        this.endKey = obj2;
        this.map = immutableMap;
    }

    // Number of elements, taken from the backing map.
    @Override
    public final int getSize() {
        PersistentHashMap immutableMap = this.map;
        // Explicit null check on the map before its size is read.
        immutableMap.getClass();
        return immutableMap.size();
    }

    @Override
    public final boolean contains(Object obj) {
        // Membership is a key lookup in the map, so it does not depend on the start or end key.
        return this.map.containsKey(obj);
    }

    @Override
    public final Iterator iterator() {
        return new PersistentOrderedSetIterator(this.startKey, this.map);
    }
}
