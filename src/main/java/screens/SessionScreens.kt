package screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.obralor.assistant.data.SessionData
import ui.chat.SessionCardLambda

/** The history list's pieces. */
object SessionScreens {
    /**
     * One past conversation as a card: its title, message count, date and summary
     * (ui.chat.SessionCardLambda kind 1); a tap calls [onClick].
     */
    @JvmStatic
    @Composable
    fun sessionSummary(session: SessionData, onClick: () -> Unit) {
        val body = remember(session) { SessionCardLambda(1, session) }
        Card(onClick = onClick, modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
            body(this, currentComposer, 0)
        }
    }
}
