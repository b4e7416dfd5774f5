package color;

public final class ParametricCurve implements DoubleFunction {
    public final int mode;
    public final CurveParams params;

    public ParametricCurve(CurveParams params, int mode) {
        this.mode = mode;
        this.params = params;
    }

    /**
     * Mode 0 undoes mode 2. The linear segment sends threshold to threshold * slope, so the
     * inverse compares against that value. Mode 1 mirrors mode 3, and any mode other than 0, 1 or
     * 2 uses the mode 3 form.
     */
    @Override
    public double apply(double value) {
        switch(mode) {
            case 0:
                return value >= params.threshold * params.slope ? (Math.pow(value, 1.0 / params.gamma) - params.offset) / params.scale : value / params.slope;
            case 1:
                return value >= params.threshold * params.slope ? (Math.pow(value - params.shift, 1.0 / params.gamma) - params.offset) / params.scale : (value - params.intercept) / params.slope;
            case 2:
                return value >= params.threshold ? Math.pow(params.scale * value + params.offset, params.gamma) : value * params.slope;
            default:
                return value >= params.threshold ? Math.pow(params.scale * value + params.offset, params.gamma) + params.shift : params.slope * value + params.intercept;
        }
    }
}
