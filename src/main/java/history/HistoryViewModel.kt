package history

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.obralor.assistant.data.ApiRepository
import app.obralor.assistant.data.SessionData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The history screen's view model: the past conversations as the server lists them
 * (GET /sessions), loaded once when the screen opens.
 */
@HiltViewModel
class HistoryViewModel @Inject constructor(
    private val apiRepository: ApiRepository
) : ViewModel() {

    private val _sessions = MutableStateFlow<List<SessionData>>(emptyList())
    val sessions: StateFlow<List<SessionData>> = _sessions

    /** Starts true, so the first frame shows the spinner rather than the empty text. */
    private val _loading = MutableStateFlow(true)
    val loading: StateFlow<Boolean> = _loading

    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error

    init {
        loadSessions()
    }

    fun loadSessions() {
        viewModelScope.launch {
            _loading.value = true
            _error.value = null
            try {
                _sessions.value = apiRepository.getSessions()
            } catch (e: Exception) {
                // The list stays as it was; the screen then shows what it had, or the empty text.
                Log.e("HISTORY", "Failed to load sessions: ${e.message}")
                _error.value = e.message ?: "Failed to load sessions"
            } finally {
                _loading.value = false
            }
        }
    }
}
