/*
 * FontScaleConverter that scales linearly: sp to dp multiplies by fontScale and dp to sp divides
 * by it, so at 1.5 a 10 sp size becomes 15 dp and converts back to 10. Equality and hash use only
 * fontScale.
 */
package app.density;

public final class LinearFontScaleConverter implements androidx.compose.ui.unit.fontscaling.FontScaleConverter {
    public final float fontScale;

    public LinearFontScaleConverter(float f) {
        this.fontScale = f;
    }

    @Override
    public final float convertSpToDp(float f) {
        return f * this.fontScale;
    }

    @Override
    public final float convertDpToSp(float f) {
        // A fontScale of 0 yields infinity, or NaN for 0 input.
        return f / this.fontScale;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof LinearFontScaleConverter) {
            return Float.compare(this.fontScale, ((LinearFontScaleConverter) obj).fontScale) == 0;
        }
        return false;
    }

    public final int hashCode() {
        return Float.hashCode(this.fontScale);
    }

    public final String toString() {
        return new StringBuilder("LinearFontScaleConverter(fontScale=").append(this.fontScale).append(')').toString();
    }
}
