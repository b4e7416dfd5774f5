@file:JvmName("StructuredContentKt")

package sections

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.obralor.assistant.data.StructuredContent

/** A structured reply's items, read-only: checklist (ticked as saved), plan or note. */
@Composable
fun StructuredContentList(content: StructuredContent, modifier: Modifier) {
    Column(modifier) {
        when (content.type) {
            "checklist" -> SelectableList(content.items, content.checked) { }
            "plan" -> ItemColumn(content.items)
            "note" -> TextSection(content.title)
        }
    }
}

/** A structured reply with its title over the items (a note's title is its text). */
@Composable
fun StructuredContentSection(content: StructuredContent, modifier: Modifier) {
    Column(modifier) {
        if (content.title.isNotBlank() && content.type != "note") {
            Text(content.title, style = MaterialTheme.typography.titleMedium)
            Spacer(Modifier.height(8.dp))
        }
        StructuredContentList(content, Modifier)
    }
}

/** A structured reply as a card. */
@Composable
fun StructuredContentCard(content: StructuredContent, modifier: Modifier) {
    ElevatedCard(modifier) {
        StructuredContentSection(content, Modifier.padding(16.dp))
    }
}
