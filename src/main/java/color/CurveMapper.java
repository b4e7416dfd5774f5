package color;

import app.privacy.MathUtil;

public final class CurveMapper implements DoubleFunction {
    public final int mode;
    public final ToneCurve curve;

    public CurveMapper(ToneCurve curve, int mode) {
        this.mode = mode;
        this.curve = curve;
    }

    /**
     * Mode 0 clamps the output of forward to [min, max]. Any other mode clamps the input before
     * calling inverse.
     */
    @Override
    public double apply(double value) {
        switch(mode) {
            case 0:
                return MathUtil.clamp(curve.forward.apply(value), curve.min, curve.max);
            default:
                return curve.inverse.apply(MathUtil.clamp(value, curve.min, curve.max));
        }
    }
}
