package app.paint;

import L.Y0_2;

public final class ConstantValue implements Y0_2 {
    public final boolean value;

    public ConstantValue(boolean value) {
        this.value = value;
    }

    /**
     * Boxes the stored flag on each read; the value never changes.
     */
    public Object getValue() {
        return Boolean.valueOf(value);
    }
}
