package app.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import app.obralor.assistant.data.StructuredContent
import ui.chat.SessionPanelLambda

/**
 * A structured reply (checklist, plan or note) as a card over the screen (SessionPanelLambda):
 * tapping outside the card or "Закрыть" calls [onDismiss]; ticking a checklist item passes the new
 * checked flags to [onItemChecked]; "← К списку" is shown when [onBack] is given.
 */
@Composable
fun StructuredContentSheet(
    content: StructuredContent,
    onDismiss: () -> Unit,
    onItemChecked: (List<Boolean>) -> Unit,
    onBack: (() -> Unit)?,
) {
    val panel = remember(content, onDismiss, onItemChecked, onBack) {
        SessionPanelLambda(onDismiss, content, onItemChecked, onBack)
    }
    panel(currentComposer, 0)
}
