/*
 * Holds a white point as xy chromaticity and converts it to XYZ with Y fixed at 1. Equality and
 * hashing both use the float bit semantics, so the two stay consistent.
 */
package color;

public final class WhitePoint {
    public final float chromaticityX;
    public final float chromaticityY;

    public WhitePoint(float chromaticityX, float chromaticityY) {
        this.chromaticityX = chromaticityX;
        this.chromaticityY = chromaticityY;
    }

    public float[] toXyz() {
        float x = this.chromaticityX;
        float y = this.chromaticityY;
        // X is x/y and Z is (1-x-y)/y, so x=0.25 and y=0.5 give [0.5, 1, 0.5]; y=0 yields infinite
        // or NaN entries.
        return new float[]{x / y, 1.0f, (1.0f - x - y) / y};
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) return true;
        if(!(other instanceof WhitePoint)) return false;
        WhitePoint otherPoint = (WhitePoint)other;
        // Float.compare counts NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // Float.hashCode.
        if(Float.compare(chromaticityX, otherPoint.chromaticityX) != 0) return false;
        return Float.compare(chromaticityY, otherPoint.chromaticityY) == 0;
    }

    @Override
    public int hashCode() {
        int result = Float.hashCode(chromaticityX);
        result *= 31;
        result += Float.hashCode(chromaticityY);
        return result;
    }

    @Override
    public String toString() {
        return "WhitePoint(x=" + chromaticityX + ", y=" + chromaticityY + ")";
    }
}
