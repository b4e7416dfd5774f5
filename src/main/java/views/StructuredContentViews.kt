package views

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import sections.ItemColumn
import sections.SelectableList
import sections.TextSection

/**
 * The bodies of a structured-reply card in the compiled form the card calls them
 * (`…(args, composer, changed)`): checklist, plan and note (sections.ContentListsKt).
 */
object StructuredContentViews {
    /** The checklist (SelectableList): each tick passes all the ticked flags to [onItemChecked]. */
    @JvmStatic
    fun ChecklistContent(items: List<String>, checked: List<Boolean>?, onItemChecked: Function1<*, *>, composer: Composer, changed: Int) =
        run(composer) {
            @Suppress("UNCHECKED_CAST")
            SelectableList(items, checked, onItemChecked as (List<Boolean>) -> Unit)
        }

    @JvmStatic
    fun PlanContent(items: List<String>, composer: Composer, changed: Int) = run(composer) { ItemColumn(items) }

    @JvmStatic
    fun NoteContent(text: String, composer: Composer, changed: Int) = run(composer) { TextSection(text) }

    @Suppress("UNCHECKED_CAST")
    private fun run(composer: Composer, content: @Composable () -> Unit) = (content as (Composer, Int) -> Unit)(composer, 0)
}
