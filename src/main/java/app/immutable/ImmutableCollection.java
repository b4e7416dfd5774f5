/*
 * Combines ImmutableSet and Collection under the Kotlin read-only marker and adds no members.
 */
package app.immutable;

import java.util.Collection;

public interface ImmutableCollection extends ImmutableSet, Collection, kotlin.jvm.internal.markers.KMappedMarker {
}
