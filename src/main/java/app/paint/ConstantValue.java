/*
 * Compose State that always reports the same boolean, which is fixed at construction.
 */
package app.paint;

import androidx.compose.runtime.State;

public final class ConstantValue implements State {
    public final boolean value;

    public ConstantValue(boolean value) {
        this.value = value;
    }

    public Object getValue() {
        return Boolean.valueOf(value);
    }
}
