/*
 * Exposes a ToneCurve as a DoubleFunction that clamps to [curve.min, curve.max]. Mode 0 clamps the
 * output of the forward function, and any other mode clamps the input before the inverse, so the
 * bounded side is the same in both directions.
 */
package color;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;

import kotlin.ranges.RangesKt;

public final class CurveMapper implements DoubleFunction {
    public final int mode;
    public final ToneCurve curve;

    public CurveMapper(ToneCurve curve, int mode) {
        this.mode = mode;
        this.curve = curve;
    }

    @Override
    public double invoke(double value) {
        switch(mode) {
            case 0:
                return RangesKt.coerceIn(curve.forward.invoke(value), curve.min, curve.max);
            default:
                return curve.inverse.invoke(RangesKt.coerceIn(value, curve.min, curve.max));
        }
    }
}
