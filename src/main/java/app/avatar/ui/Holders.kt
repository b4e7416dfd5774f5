package app.avatar.ui

import app.obralor.assistant.data.NoteData

/** The note the user has picked on the main screen. */
typealias SelectedItem = NoteData

/** The "life state" kept on the device (ChatRepository.loadLifeState), loaded when the view model starts. */
object LifeStateHolder {
    @Volatile
    var state: String? = null
}

/** The notes read from Room when the view model starts, and their spoken summary. */
object NotesHolder {
    @Volatile
    var notes: List<NoteData> = emptyList()
        private set

    @Volatile
    var summary: String? = null
        private set

    fun populateFromLocal(local: List<NoteData>) {
        notes = local
    }

    fun setSummary(text: String) {
        summary = text
    }
}

/** The flow collector that maps the view model's navigation events to the screen's callbacks. */
typealias CombinedStateCollector = ActionDispatcher
