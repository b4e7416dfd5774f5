package app.editor

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import I.runComposable

/**
 * material3's Text in the compiled form the button labels call it (explicit composer, `$changed`
 * words and the `$default` mask [i4], bit n set = parameter n takes its default). The labels give
 * only the text; of the other parameters the modifier, color, maxLines and style are honoured.
 */
internal object ComposeLocals {
    @Suppress("UNUSED_PARAMETER")
    fun b(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: Any?,
        fontFamily: Any?, letterSpacing: Long, textDecoration: Any?, textAlign: Any?, lineHeight: Long,
        overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: Any?, style: TextStyle?,
        composer: Composer?, i2: Int, i3: Int, i4: Int,
    ) {
        runComposable(composer!!) {
            Text(
                text = text,
                modifier = if ((i4 and (1 shl 1)) != 0) Modifier else modifier ?: Modifier,
                color = if ((i4 and (1 shl 2)) != 0) Color.Unspecified else Color(color.toULong()),
                maxLines = if ((i4 and (1 shl 13)) != 0) Int.MAX_VALUE else maxLines,
                style = if ((i4 and (1 shl 16)) != 0) LocalTextStyle.current else style ?: LocalTextStyle.current,
            )
        }
    }
}
