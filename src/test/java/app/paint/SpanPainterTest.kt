/*
 * Checks that SpanPainter.drawChildren, after drawing a MultiParagraph, leaves the canvas
 * translation as it found it. It uses a canvas that tracks only its vertical shift.
 */
package app.paint

import android.app.Application
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.createFontFamilyResolver
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SpanPainterTest {
    /** A canvas that keeps its vertical shift, as save, translate and restore leave it. */
    private class ShiftCanvas : android.graphics.Canvas() {
        var shift = 0f
        private val saved = ArrayList<Float>()
        /**
         * Pushes the current shift and returns the stack depth as the save count. restore pops the
         * last entry, so nested saves unwind in order.
         */
        override fun save(): Int { saved += shift; return saved.size }
        override fun restore() { shift = saved.removeAt(saved.lastIndex) }
        /**
         * Only dy is kept, since horizontal moves do not affect the check.
         */
        override fun translate(dx: Float, dy: Float) { shift += dy }
    }

    @Test
    fun laterDrawingIsNotShiftedByTheParagraphs() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val text = MultiParagraph(AnnotatedString("one"), TextStyle(), Constraints(maxWidth = 200), Density(1f), createFontFamilyResolver(app))
        val canvas = ShiftCanvas()
        // 3 is the int of BlendMode.SrcOver.
        SpanPainter.drawChildren(text, Canvas(canvas), SolidColor(Color.Black), 1f, null, null, null, 3)
        // Any translate not undone by a matching restore would leave a non-zero shift here.
        assertEquals(0f, canvas.shift)
    }
}
