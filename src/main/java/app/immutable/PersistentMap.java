/*
 * Is a read-only map whose builder() returns a mutable MapBuilder.
 */
package app.immutable;

import java.util.Map;

public interface PersistentMap extends Map, kotlin.jvm.internal.markers.KMappedMarker {
    MapBuilder builder();
}
