@file:JvmName("ContentListsKt")

package sections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import ui.chat.BooleanStateSetter

/**
 * A checklist: one checkbox row per item, ticked as [checked] says (an item without a flag is not
 * ticked); a ticked item is struck through. A tap updates the row's flag and passes all the flags
 * to [onItemChecked] (BooleanStateSetter).
 */
@Composable
fun SelectableList(items: List<String>, checked: List<Boolean>?, onItemChecked: (List<Boolean>) -> Unit) {
    val states = remember(items, checked) { List(items.size) { checked?.getOrNull(it) ?: false }.toMutableStateList() }
    Column {
        items.forEachIndexed { index, item ->
            val isChecked = states[index]
            Row(verticalAlignment = Alignment.CenterVertically) {
                @Suppress("UNCHECKED_CAST")
                Checkbox(checked = isChecked, onCheckedChange = BooleanStateSetter(states, index, onItemChecked) as (Boolean) -> Unit)
                Text(
                    item,
                    style = MaterialTheme.typography.bodyMedium,
                    textDecoration = if (isChecked) TextDecoration.LineThrough else null,
                )
            }
        }
    }
}

/** A plan: the steps numbered from 1. */
@Composable
fun ItemColumn(items: List<String>) {
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        items.forEachIndexed { index, item ->
            Text("${index + 1}. $item", style = MaterialTheme.typography.bodyMedium)
        }
    }
}

/** A note's text. */
@Composable
fun TextSection(text: String) {
    Text(text, style = MaterialTheme.typography.bodyLarge)
}

/** The same checklist for callers that take each tap as (item index, ticked), e.g. a note card. */
@Composable
fun SelectableList(items: List<String>, checked: List<Boolean>?, onToggle: (Int, Boolean) -> Unit) {
    val last = remember(items, checked) { MutableList(items.size) { checked?.getOrNull(it) ?: false } }
    SelectableList(items, checked) { flags ->
        val index = flags.indices.firstOrNull { flags[it] != last.getOrNull(it) }
        last.clear()
        last.addAll(flags)
        if (index != null) onToggle(index, flags[index])
    }
}
