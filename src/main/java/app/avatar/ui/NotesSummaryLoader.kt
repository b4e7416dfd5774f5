/*
 * Fetches every saved note from the local repository. When none exist, it speaks a fixed message.
 * Otherwise it emits the notes to the on-screen event stream and speaks a count for each type. Any
 * exception thrown while fetching, emitting or speaking is logged and answered with a spoken
 * failure message.
 */
package app.avatar.ui

import android.util.Log

/**
 * Loads the user's saved notes, checklists and plans, shows them on screen
 * and speaks a short summary of what was found.
 */
class NotesSummaryLoader(private val viewModel: ChatViewModel) {

    suspend fun load() {
        try {
            val notes = viewModel.localNoteRepository.getNotes()
            if (notes.isEmpty()) {
                viewModel.assistantController.speak("У тебя пока нет сохранённых заметок и чек-листов.")
            } else {
                // Show on screen
                viewModel.shownNotesEvents.tryEmit(notes)
                // Notes with a type other than these three strings are still shown, but they are
                // left out of the spoken counts.
                val checklists = notes.filter { it.type == "checklist" }
                val plans = notes.filter { it.type == "plan" }
                val regular = notes.filter { it.type == "note" }
                val parts = mutableListOf<String>()
                if (checklists.isNotEmpty()) {
                    parts += "${checklists.size} ${plural(checklists.size, "чек-лист", "чек-листа", "чек-листов")}"
                }
                if (plans.isNotEmpty()) {
                    parts += "${plans.size} ${plural(plans.size, "план", "плана", "планов")}"
                }
                if (regular.isNotEmpty()) {
                    parts += "${regular.size} ${plural(regular.size, "заметка", "заметки", "заметок")}"
                }
                // For example, 2 checklists and 5 notes join as "2 чек-листа и 5 заметок".
                viewModel.assistantController.speak("У тебя ${parts.joinToString(" и ")}. Показываю на экране.")
            }
        } catch (e: Exception) {
            Log.e("CHAT", "Failed to fetch notes: ${e.message}")
            viewModel.assistantController.speak("Не удалось загрузить заметки.")
        }
    }

    // The Russian form goes by the last digits: 1, 21 → one; 2–4, 22 → few; 5–20, 11–14 → many.
    private fun plural(n: Int, one: String, few: String, many: String) = when {
        // For n = 112, 112 % 10 = 2, but 112 % 100 = 12 falls in 12..14, so the many form is used.
        n % 10 == 1 && n % 100 != 11 -> one
        n % 10 in 2..4 && n % 100 !in 12..14 -> few
        else -> many
    }
}
