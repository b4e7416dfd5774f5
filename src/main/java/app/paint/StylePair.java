/*
 * Pairs a MutableState with a DefaultImpl in two final fields, set once in the constructor.
 */
package app.paint;

import androidx.compose.runtime.MutableState;

public final class StylePair {
    public final MutableState first;
    public final DefaultImpl second;

    public StylePair(MutableState first, DefaultImpl second) {
        this.first = first;
        this.second = second;
    }
}
