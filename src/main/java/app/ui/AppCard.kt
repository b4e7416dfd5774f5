/*
 * Wraps a section's column content in a Material 3 card that fills the width it is offered.
 */
package app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A full-width card holding a section's column content. */
@Composable
fun AppCard(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    // fillMaxWidth is added after the caller's modifier, so any width limit the caller set earlier
    // still applies.
    Card(modifier = modifier.fillMaxWidth(), content = content)
}
