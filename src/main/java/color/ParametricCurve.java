/*
 * Evaluates a parametric transfer function from TransferParameters (a, b, c, d, e, f, gamma).
 * Modes 0 and 1 compute the inverse, and mode 2 and any other value compute the forward curve;
 * modes 1 and the default add the e and f offsets.
 */
package color;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.TransferParameters;

public final class ParametricCurve implements DoubleFunction {
    public final int mode;
    public final TransferParameters params;

    public ParametricCurve(TransferParameters params, int mode) {
        this.mode = mode;
        this.params = params;
    }

    @Override
    public double invoke(double value) {
        switch(mode) {
            case 0:
                // The inverse splits at d*c, the linear segment's output at x=d. With a=1, b=0,
                // c=1, d=0 and gamma=2, mode 0 maps 0.25 to 0.5 and mode 2 maps 0.5 to 0.25.
                return value >= params.getD() * params.getC() ? (Math.pow(value, 1.0 / params.getGamma()) - params.getB()) / params.getA() : value / params.getC();
            case 1:
                return value >= params.getD() * params.getC() ? (Math.pow(value - params.getE(), 1.0 / params.getGamma()) - params.getB()) / params.getA() : (value - params.getF()) / params.getC();
            case 2:
                return value >= params.getD() ? Math.pow(params.getA() * value + params.getB(), params.getGamma()) : value * params.getC();
            default:
                return value >= params.getD() ? Math.pow(params.getA() * value + params.getB(), params.getGamma()) + params.getE() : params.getC() * value + params.getF();
        }
    }
}
