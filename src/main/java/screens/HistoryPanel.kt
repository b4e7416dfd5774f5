package screens

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.obralor.assistant.data.SessionData
import content.ContentLambda
import headers.ScreenHeader
import history.HistoryViewModel

/** The conversation history screen (route History). */
object HistoryPanelKt {
    /**
     * Header "History" with back, then the past conversations: a spinner while loading, "No
     * conversations yet" for none, else one card per conversation (content.ContentLambda kind 1);
     * a tap calls [onSessionClick] with it. [viewModel] null takes the navigation entry's one.
     */
    @JvmStatic
    @Composable
    fun HistoryPanel(
        onBack: () -> Unit,
        onSessionClick: (SessionData) -> Unit,
        viewModel: HistoryViewModel? = null,
    ) {
        val vm = viewModel ?: hiltViewModel()
        val sessions = vm.sessions.collectAsState()
        val loading = vm.loading.collectAsState()
        @Suppress("UNCHECKED_CAST")
        val body = remember(sessions, onSessionClick, loading) {
            ContentLambda(
                sessions as State<List<Any?>>,
                onSessionClick as (Any?) -> Unit,
                loading,
            )
        }
        Scaffold(topBar = { ScreenHeader("History", onBack) }) { padding ->
            body(padding, currentComposer, 0)
        }
    }
}
