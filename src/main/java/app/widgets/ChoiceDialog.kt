/*
 * Builds a Material 3 AlertDialog with the close label in its confirm slot and one full-width,
 * clickable row per item in its text slot. Picking a row only calls onSelect and does not close
 * the dialog, so hiding it is up to the caller.
 */
package app.widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.chat.CloseLabelContent

/**
 * The choices the assistant offers on screen (the notes it listed): tapping one calls [onSelect]
 * with it; "Закрыть" or tapping outside calls [onDismiss].
 */
@Composable
fun ChoiceDialog(items: List<String>, onDismiss: () -> Unit, onSelect: (String) -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onDismiss) { CloseLabelContent.lambda.invoke(this, androidx.compose.runtime.currentComposer, 0) }
        },
        text = {
            Column {
                // Rows appear in list order. An empty list gives an empty column, and equal
                // strings give rows that report the same value.
                for (item in items) {
                    // clickable comes before padding, so the 12 dp vertical padding is part of the
                    // tap area.
                    Text(
                        item,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onSelect(item) }
                            .padding(vertical = 12.dp),
                    )
                }
            }
        },
    )
}
