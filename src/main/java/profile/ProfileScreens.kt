/*
 * Lays out one titled section of the profile editor: a full-width column with the title in the
 * theme's primary colour and titleMedium style, a small gap, then the caller's content.
 */
package profile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.Spacing

object ProfileScreens {
    /** A titled section of the profile editor with its content below the title. */
    @JvmStatic
    @Composable
    fun profileEditor(title: String, content: @Composable () -> Unit) {
        Column(Modifier.fillMaxWidth()) {
            Text(title, style = MaterialTheme.typography.titleMedium, color = MaterialTheme.colorScheme.primary)
            // Spacing.small is the only gap between the title and the content below it.
            Spacer(Modifier.height(Spacing.small))
            content()
        }
    }
}
