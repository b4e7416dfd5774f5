/*
 * Value holder that supplies density and font scale to the Density default methods, which do all
 * conversion; for example, density 2.0 makes z(8f) return 16f. equals compares both floats with
 * Float.compare, so NaN equals NaN and 0.0 differs from -0.0.
 */
package app.density;

public final class DensityImpl implements Density {
    public final float fontScale;
    public final float density;

    public DensityImpl(float density, float fontScale) {
        this.density = density;
        this.fontScale = fontScale;
    }

    @Override // app.density.Density
    public final float getDensity() {
        return this.density;
    }

    @Override // app.density.Density
    public final float getFontScale() {
        return this.fontScale;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DensityImpl)) {
            return false;
        }
        DensityImpl densityImpl = (DensityImpl) obj;
        if (Float.compare(this.density, densityImpl.density) != 0) {
            return false;
        }
        return Float.compare(this.fontScale, densityImpl.fontScale) == 0;
    }

    /**
     * Combines density times 31 with fontScale through Float.hashCode, consistent with the
     * Float.compare checks in equals.
     */
    public final int hashCode() {
        return Float.hashCode(this.fontScale) + (Float.hashCode(this.density) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("DensityImpl(density=");
        sb.append(this.density);
        sb.append(", fontScale=");
        return sb.append(this.fontScale).append(')').toString();
    }
}
