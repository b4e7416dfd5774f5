/*
 * Holds two reusable button bodies. Each is a composable lambda with a RowScope receiver, so it
 * can be passed straight into a Material Button's content slot.
 */
package app.editor

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Logout
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal val notesButtonContent: @Composable RowScope.() -> Unit = {
    Text("Мои заметки и чек-листы")
}

/**
 * The icon has no content description because the text beside it already names the action. Its end
 * padding uses the standard icon-to-text gap.
 */
internal val logoutButtonContent: @Composable RowScope.() -> Unit = {
    Icon(
        Icons.AutoMirrored.Filled.Logout,
        contentDescription = null,
        modifier = Modifier.padding(end = ButtonDefaults.IconSpacing)
    )
    Text("Log out", color = MaterialTheme.colorScheme.error)
}
