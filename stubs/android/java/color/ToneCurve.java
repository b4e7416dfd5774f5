package color;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;

/**
 * Stand-in for the parts of androidx.compose.ui.graphics.colorspace.Rgb (ui-graphics) that
 * color.CurveMapper reads: the unclamped transfer functions oetfOrig (forward) and eotfOrig
 * (inverse) and the component range min..max, which the library keeps internal or private.
 */
public final class ToneCurve {
    public final DoubleFunction forward;
    public final DoubleFunction inverse;
    public final float min;
    public final float max;

    public ToneCurve(DoubleFunction forward, DoubleFunction inverse, float min, float max) {
        this.forward = forward;
        this.inverse = inverse;
        this.min = min;
        this.max = max;
    }
}
