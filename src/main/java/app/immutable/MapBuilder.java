/*
 * Is a mutable map whose build() returns a PersistentMap.
 */
package app.immutable;

import java.util.Map;

public interface MapBuilder extends Map, kotlin.jvm.internal.markers.KMutableMap {
    PersistentMap build();
}
