package views

import androidx.compose.runtime.Composer
import I.runComposable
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
        runComposable(composer) {
            @Suppress("UNCHECKED_CAST")
            SelectableList(items, checked, onItemChecked as (List<Boolean>) -> Unit)
        }

    @JvmStatic
    fun PlanContent(items: List<String>, composer: Composer, changed: Int) = runComposable(composer) { ItemColumn(items) }

    @JvmStatic
    fun NoteContent(text: String, composer: Composer, changed: Int) = runComposable(composer) { TextSection(text) }

}
