package app.immutable;

import java.util.Collection;
import java.util.Set;

/**
 * Set that is also a KMappedMarker (read-only in Kotlin); it declares nothing of its own.
 */
public interface ImmutableSet extends Set, Collection, kotlin.jvm.internal.markers.KMappedMarker {
}
