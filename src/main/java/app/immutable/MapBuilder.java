package app.immutable;

import java.util.Map;

/**
 * Map whose build() produces a PersistentMap.
 */
public interface MapBuilder extends Map, r3.e_2 {
    PersistentMap build();
}
