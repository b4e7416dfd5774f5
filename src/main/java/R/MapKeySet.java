package R;

import O.e_2;

import Q.c_2;

import S.b_2;

import b3.i_2;

import java.util.Iterator;

/**
 * Key set view over map; startKey and endKey are kept alongside it, but size and membership come
 * from the map alone.
 */
public final class MapKeySet extends i_2 implements e_2 {
    public static final MapKeySet EMPTY;
    public final Object endKey;
    public final c_2 map;
    public final Object startKey;

    static {
        b_2 unspecified = b_2.a;
        // EMPTY uses b_2.a as both its start and end key.
        EMPTY = new MapKeySet(unspecified, unspecified, c_2.g);
    }

    public MapKeySet(Object obj, Object obj2, c_2 immutableMap) {
        this.startKey = obj;
        this.endKey = obj2;
        this.map = immutableMap;
    }

    // Number of elements, taken from the backing map.
    @Override
    public final int b() {
        c_2 immutableMap = this.map;
        // Explicit null check on the map before its size field f is read.
        immutableMap.getClass();
        return immutableMap.f;
    }

    @Override
    public final boolean contains(Object obj) {
        // Membership ignores startKey and endKey and asks the map directly.
        return this.map.containsKey(obj);
    }

    @Override
    public final Iterator iterator() {
        return new G4.i_2(this.startKey, this.map);
    }
}
