/*
 * An immutable value holding ten float fields for eye and mouth placement plus a packed long
 * colour. It provides field-by-field equality, a matching hash and a readable string form.
 * Equality and hashing cover all eleven fields in the same order, so two instances built from the
 * same arguments compare equal and hash alike.
 */
package app.avatar;

public final class FaceLandmarks {
    public final float leftEyeX;
    public final float leftEyeY;
    public final float rightEyeX;
    public final float rightEyeY;
    public final float eyeWidth;
    public final float eyeHeight;
    public final float mouthX;
    public final float mouthY;
    public final float mouthWidth;
    public final float mouthMaxHeight;
    /**
     * A packed colour value. It is compared and hashed as a plain long and only formatted for
     * display in toString.
     */
    public final long skinColor;

    public FaceLandmarks(float leftEyeX, float leftEyeY, float rightEyeX, float rightEyeY, float eyeWidth, float eyeHeight, float mouthX, float mouthY, float mouthWidth, float mouthMaxHeight, long skinColor) {
        this.leftEyeX = leftEyeX;
        this.leftEyeY = leftEyeY;
        this.rightEyeX = rightEyeX;
        this.rightEyeY = rightEyeY;
        this.eyeWidth = eyeWidth;
        this.eyeHeight = eyeHeight;
        this.mouthX = mouthX;
        this.mouthY = mouthY;
        this.mouthWidth = mouthWidth;
        this.mouthMaxHeight = mouthMaxHeight;
        this.skinColor = skinColor;
    }

    public final boolean equals(java.lang.Object other) {
        if (this == other) return true;
        if (!(other instanceof FaceLandmarks)) return false;
        FaceLandmarks faceLandmarks = (FaceLandmarks) other;
        // Float.compare treats NaN as equal to NaN and tells 0.0f apart from -0.0f, unlike ==.
        // This keeps equals consistent with Float.hashCode.
        if (Float.compare(leftEyeX, faceLandmarks.leftEyeX) != 0) return false;
        if (Float.compare(leftEyeY, faceLandmarks.leftEyeY) != 0) return false;
        if (Float.compare(rightEyeX, faceLandmarks.rightEyeX) != 0) return false;
        if (Float.compare(rightEyeY, faceLandmarks.rightEyeY) != 0) return false;
        if (Float.compare(eyeWidth, faceLandmarks.eyeWidth) != 0) return false;
        if (Float.compare(eyeHeight, faceLandmarks.eyeHeight) != 0) return false;
        if (Float.compare(mouthX, faceLandmarks.mouthX) != 0) return false;
        if (Float.compare(mouthY, faceLandmarks.mouthY) != 0) return false;
        if (Float.compare(mouthWidth, faceLandmarks.mouthWidth) != 0) return false;
        if (Float.compare(mouthMaxHeight, faceLandmarks.mouthMaxHeight) != 0) return false;
        // Two colours are equal when their packed values are.
        if (skinColor != faceLandmarks.skinColor) return false;
        return true;
    }

    public final int hashCode() {
        // Each step adds the next field's hash to the running total and multiplies by 31. The
        // colour's hash is added last without a multiply, and int overflow simply wraps.
        int hash = Float.hashCode(leftEyeX) * 31;
        hash = (Float.hashCode(this.leftEyeY) + hash) * 31;
        hash = (Float.hashCode(this.rightEyeX) + hash) * 31;
        hash = (Float.hashCode(this.rightEyeY) + hash) * 31;
        hash = (Float.hashCode(this.eyeWidth) + hash) * 31;
        hash = (Float.hashCode(this.eyeHeight) + hash) * 31;
        hash = (Float.hashCode(this.mouthX) + hash) * 31;
        hash = (Float.hashCode(this.mouthY) + hash) * 31;
        hash = (Float.hashCode(this.mouthWidth) + hash) * 31;
        hash = (Float.hashCode(this.mouthMaxHeight) + hash) * 31;
        return Long.hashCode(skinColor) + hash;
    }

    public final java.lang.String toString() {
        // The colour is shown through colorDisplayString instead of as its raw long.
        String colorString = FaceLandmarksColorKt.colorDisplayString(skinColor);
        return "FaceLandmarks(leftEyeX=" + leftEyeX + ", leftEyeY=" + leftEyeY + ", rightEyeX=" + rightEyeX + ", rightEyeY=" + rightEyeY + ", eyeWidth=" + eyeWidth + ", eyeHeight=" + eyeHeight + ", mouthX=" + mouthX + ", mouthY=" + mouthY + ", mouthWidth=" + mouthWidth + ", mouthMaxHeight=" + mouthMaxHeight + ", skinColor=" + colorString + ")";
    }
}
