package app.density;

/**
 * a divides by the same scale that b multiplies by, so a(b(x)) returns x up to float rounding; a
 * zero scale makes a return infinity or NaN.
 */
public final class LinearFontScaleConverter implements S0.a_2 {
    public final float fontScale;

    public LinearFontScaleConverter(float f) {
        this.fontScale = f;
    }

    @Override
    public final float b(float f) {
        return f * this.fontScale;
    }

    @Override
    public final float a(float f) {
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
        return io.ktor.client.plugins.g_2.m(new StringBuilder("LinearFontScaleConverter(fontScale="), this.fontScale, ')');
    }
}
