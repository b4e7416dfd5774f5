package app.avatar.ui

import app.obralor.assistant.data.NoteData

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
