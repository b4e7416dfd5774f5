/*
 * Draws a header row with a back button that calls onBack, followed by the avatar's name above a
 * smaller subtitle.
 */
package app.avatar

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** A back arrow with the avatar's name and a subtitle under it. */
@Composable
fun AvatarTitleRow(modifier: Modifier, avatarName: String, subtitle: String, onBack: () -> Unit) {
    // fillMaxWidth is added after the caller's modifier, so the row always spans the full width.
    // Its children are centred vertically.
    Row(modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back") }
        Column {
            Text(avatarName, style = MaterialTheme.typography.titleMedium)
            // The subtitle uses the theme's onSurfaceVariant colour, while the name keeps the
            // default content colour.
            Text(subtitle, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}
