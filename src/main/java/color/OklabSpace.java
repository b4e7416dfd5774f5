/*
 * Implements Oklab on the color space base class using four column-major 3x3 matrices built once
 * in the static block. toXyPacked and toLuminance clamp the components, map them through
 * labInverse, cube the result and apply linearInverse. toRgb runs the forward chain: linearMatrix,
 * a cube root, then labMatrix. It packs the result into a Color in the given space's library form.
 */
package color;

import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.colorspace.Adaptation;
import androidx.compose.ui.graphics.colorspace.ColorSpaceKt;
import androidx.compose.ui.util.MathHelpersKt;

public final class OklabSpace extends ColorSpace {
    /**
     * This is the forward matrix from the input values to LMS, the product of rgbToLms and the
     * chromatic adaptation; it is shared by every instance.
     */
    public static final float[] linearMatrix;
    /**
     * This matrix maps cube-rooted LMS values to the three Oklab components.
     */
    public static final float[] labMatrix;
    /**
     * Both inverses come from inverse3x3, so the to-XYZ paths undo the forward matrices.
     */
    public static final float[] linearInverse;
    public static final float[] labInverse;

    static {
        // Matrices are stored column by column
        float[] rgbToLms = {
                0.818933f, 0.032984544f, 0.0482003f,
                0.36186674f, 0.9293119f, 0.26436627f,
                -0.12885971f, 0.03614564f, 0.6338517f
        };
        Adaptation adaptation = Adaptation.Companion.getBradford();
        float[] sourceWhite = {0.964212f, 1.0f, 0.8251883f};
        // Combines rgbToLms with a chromatic adaptation from sourceWhite to the second white
        // point, using the adaptation's transform.
        float[] linearMatrixD50 = ColorSpaceKt.mul3x3(rgbToLms, ColorSpaceKt.chromaticAdaptation(adaptation.getTransform$androidx_compose_ui_ui_graphics(), sourceWhite, new float[]{0.95042855f, 1.0f, 1.0889004f}));
        float[] AB = {
                0.21045426f, 1.9779985f, 0.025904037f,
                0.7936178f, -2.4285922f, 0.78277177f,
                -0.004072047f, 0.4505937f, -0.80867577f
        };
        linearMatrix = linearMatrixD50;
        labMatrix = AB;
        linearInverse = ColorSpaceKt.inverse3x3(linearMatrix);
        labInverse = ColorSpaceKt.inverse3x3(labMatrix);
    }

    public OklabSpace(int index, long id, String name) {
        super(index, id, name);
    }

    @Override
    public float getMinValue(int component) {
        // Component 0 spans 0 to 1, and every other index spans -0.5 to 0.5; the clamps in
        // toXyPacked and toLuminance use the same bounds.
        return component == 0 ? 0.0f : -0.5f;
    }

    @Override
    public float getMaxValue(int component) {
        return component == 0 ? 1.0f : 0.5f;
    }

    @Override
    public long toXyPacked(float a, float b, float c) {
        // Out-of-range inputs are pinned to the bounds, so a=1.3 is treated as 1 and c=-0.7 as
        // -0.5.
        if(a < 0.0f) a = 0.0f; if(a > (1.0f)) a = (1.0f);
        if(b < (-0.5f)) b = (-0.5f); if(b > (0.5f)) b = (0.5f);
        if(c < (-0.5f)) c = (-0.5f); if(c > (0.5f)) c = (0.5f);
        float L = labInverse[0] * a + labInverse[3] * b + labInverse[6] * c;
        float M = labInverse[1] * a + labInverse[4] * b + labInverse[7] * c;
        float S = labInverse[2] * a + labInverse[5] * b + labInverse[8] * c;

        // Cubing undoes the cube root applied in toRgb.
        float lp = L * L * L;
        float mp = M * M * M;
        float sp = S * S * S;

        // Only the first two rows of linearInverse are needed for x and y; toLuminance uses the
        // third.
        float x = linearInverse[0] * lp + linearInverse[3] * mp + linearInverse[6] * sp;
        float y = linearInverse[1] * lp + linearInverse[4] * mp + linearInverse[7] * sp;

        // x's raw bits fill the high 32 bits and y's the low 32. The mask stops a negative y,
        // whose int bits are negative, from sign-extending into x's half.
        return ((long) Float.floatToRawIntBits(x)) << 32 | (Float.floatToRawIntBits(y) & 0xffff_ffffL);
    }

    @Override
    public float toLuminance(float a, float b, float c) {
        if(a < 0.0f) a = 0.0f; if(a > (1.0f)) a = (1.0f);
        if(b < (-0.5f)) b = (-0.5f); if(b > (0.5f)) b = (0.5f);
        if(c < (-0.5f)) c = (-0.5f); if(c > (0.5f)) c = (0.5f);
        float L = labInverse[0] * a + labInverse[3] * b + labInverse[6] * c;
        float M = labInverse[1] * a + labInverse[4] * b + labInverse[7] * c;
        float S = labInverse[2] * a + labInverse[5] * b + labInverse[8] * c;

        float lp = L * L * L;
        float mp = M * M * M;
        float sp = S * S * S;

        // The third row alone gives the Y value used as luminance.
        return linearInverse[2] * lp + linearInverse[5] * mp + linearInverse[8] * sp;
    }

    @Override
    public long toRgb(float a, float b, float c, float alpha, ColorSpace colorSpace) {
        // This path does not clamp its inputs, unlike the two conversions above.
        float L = linearMatrix[0] * a + linearMatrix[3] * b + linearMatrix[6] * c;
        float M = linearMatrix[1] * a + linearMatrix[4] * b + linearMatrix[7] * c;
        float S = linearMatrix[2] * a + linearMatrix[5] * b + linearMatrix[8] * c;

        float lp = MathHelpersKt.fastCbrt(L);
        float mp = MathHelpersKt.fastCbrt(M);
        float sp = MathHelpersKt.fastCbrt(S);

        float lr = labMatrix[0] * lp + labMatrix[3] * mp + labMatrix[6] * sp;
        float lg = labMatrix[1] * lp + labMatrix[4] * mp + labMatrix[7] * sp;
        float lb = labMatrix[2] * lp + labMatrix[5] * mp + labMatrix[8] * sp;
        // The result is built in the library form of colorSpace.
        return ColorKt.Color(lr, lg, lb, alpha, colorSpace.toLibraryColorSpace());
    }
}
