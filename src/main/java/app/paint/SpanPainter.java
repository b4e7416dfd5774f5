package app.paint;

import F0.n_2;
import F0.q_2;

import e0.M_2;
import e0.p_2;
import e0.r;

import g0.e_2;

import Q0.j_2;

import android.text.TextPaint;

import java.util.ArrayList;

public abstract class SpanPainter {
    public static final ConstantValue defaultValue = new ConstantValue(false);

    /**
     * Children draw in list order. Each canvas.j(0, b()) shift adds to the earlier ones, so each
     * child draws at the sum of the shifts before it.
     */
    public static final void drawChildren(n_2 spanGroup, r canvas, p_2 brush, float f, M_2 shadow, j_2 textDecoration, e_2 drawStyle, int i) {
        ArrayList arrayList = spanGroup.h;
        int size = arrayList.size();
        for (int index = 0; index < size; index++) {
            q_2 spanChild = (q_2) arrayList.get(index);
            spanChild.a.g(canvas, brush, f, shadow, textDecoration, drawStyle, i);
            canvas.j(0.0f, spanChild.a.b());
        }
    }

    public static final void applyAlpha(TextPaint textPaint, float f) {
        // NaN leaves the paint's alpha as it was. Other values are clamped to 0..1 and rounded,
        // e.g. 0.5 becomes 128.
        if (!Float.isNaN(f)) {
            if (f < 0.0f) f = 0.0f;
            if (f > 1.0f) f = 1.0f;
            textPaint.setAlpha(Math.round(f * 255));
        }
    }
}
