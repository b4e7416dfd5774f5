package app.paint;

import A.j0_2;

import L.k0_2;

/**
 * Keeps two values together; both fields are final and set only here.
 */
public final class StylePair {
    public final k0_2 first;
    public final j0_2 second;

    public StylePair(k0_2 first, j0_2 second) {
        this.first = first;
        this.second = second;
    }
}
