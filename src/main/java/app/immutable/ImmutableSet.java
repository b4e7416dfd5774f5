package app.immutable;

import java.util.Collection;
import java.util.Set;

/**
 * Set that is also an r3.a_2; it declares nothing of its own.
 */
public interface ImmutableSet extends Set, Collection, r3.a_2 {
}
