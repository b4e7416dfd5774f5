package app.paint;

import androidx.compose.ui.text.MultiParagraph;
import androidx.compose.ui.text.ParagraphInfo;

import androidx.compose.ui.graphics.Shadow;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Canvas;

import androidx.compose.ui.graphics.drawscope.DrawStyle;

import androidx.compose.ui.text.style.TextDecoration;

import android.text.TextPaint;

import java.util.List;

public abstract class SpanPainter {
    public static final ConstantValue defaultValue = new ConstantValue(false);

    /**
     * Children draw in list order. Each canvas.translate(0, height) shift adds to the earlier ones, so each
     * child draws at the sum of the shifts before it. The canvas is restored afterwards, so later
     * drawing is not shifted.
     */
    public static final void drawChildren(MultiParagraph spanGroup, Canvas canvas, Brush brush, float f, Shadow shadow, TextDecoration textDecoration, DrawStyle drawStyle, int i) {
        List arrayList = spanGroup.getParagraphInfoList$androidx_compose_ui_ui_text();
        int size = arrayList.size();
        canvas.save();
        for (int index = 0; index < size; index++) {
            ParagraphInfo spanChild = (ParagraphInfo) arrayList.get(index);
            ParagraphPaint.paint(spanChild.getParagraph(), canvas, brush, f, shadow, textDecoration, drawStyle, i);
            canvas.translate(0.0f, spanChild.getParagraph().getHeight());
        }
        canvas.restore();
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
