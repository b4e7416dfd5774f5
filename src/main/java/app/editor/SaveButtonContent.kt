/*
 * Supplies the content lambda for a RowScope. It picks a label pair by kind and a label from that
 * pair by the Boolean in saved, then passes that text and the composer to ComposeLocals.b. Kind 0
 * uses English labels and any other kind uses Russian ones. Both branches share the same skip test
 * on the changed bits and the same fixed arguments.
 */
package app.editor

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.foundation.layout.RowScope

/**
 * saved must hold a Boolean, because a null or non-Boolean value throws at the cast when the text
 * is chosen.
 */
class SaveButtonContent(
    private val saved: State<*>,
    private val kind: Int
) : Function3<RowScope, Composer?, Int, Unit> {
    override fun invoke(rowScope: RowScope, composer: Composer?, changed: Int) {
        // Any kind other than 0, including negative values, takes the second branch.
        if (kind == 0) {
            // Text is emitted unless bit 0 of changed is clear, bit 4 is set and x() returns
            // true. For example, 16 matches and 17 does not. composer!! is evaluated only when the
            // bits match, so a null composer throws only then.
            if ((changed and 17) == 16 && composer!!.x()) {
                // skipToGroupEnd skips the rest of the current group, so ComposeLocals.b is not
                // called on this pass.
                composer.skipToGroupEnd()
            } else {
                val text = if (saved.value as Boolean) "Saved" else "Save changes"

                ComposeLocals.b(
                    text = text,
                    modifier = null,
                    color = 0,
                    fontSize = 0,
                    fontStyle = null,
                    fontWeight = null,
                    fontFamily = null,
                    letterSpacing = 0,
                    textDecoration = null,
                    textAlign = null,
                    lineHeight = 0,
                    overflow = 0,
                    softWrap = false,
                    maxLines = 0,
                    minLines = 0,
                    onTextLayout = null,
                    style = null,
                    composer = composer,
                    i2 = 0,
                    i3 = 0,
                    i4 = 131070
                )
            }
        } else {
            // This is the same mask test as in the kind 0 branch. For example, 48 also matches
            // because 48 and 17 gives 16.
            if ((changed and 17) == 16 && composer!!.x()) {
                composer.skipToGroupEnd()
            } else {
                // While saved is true, the label is the Russian word for saving with an ellipsis.
                // Otherwise it is the Russian word for confirm.
                val text = if (saved.value as Boolean) "Сохранение..." else "Подтвердить"

                // The arguments are identical to the kind 0 call, and only the text differs.
                ComposeLocals.b(
                    text = text,
                    modifier = null,
                    color = 0,
                    fontSize = 0,
                    fontStyle = null,
                    fontWeight = null,
                    fontFamily = null,
                    letterSpacing = 0,
                    textDecoration = null,
                    textAlign = null,
                    lineHeight = 0,
                    overflow = 0,
                    softWrap = false,
                    maxLines = 0,
                    minLines = 0,
                    onTextLayout = null,
                    style = null,
                    composer = composer,
                    i2 = 0,
                    i3 = 0,
                    i4 = 131070
                )
            }
        }
    }
}
