/*
 * Places an icon, an 8 dp gap and a text label in a row inside a TextButton, so the whole button
 * is a single tap target that calls onClick.
 */
@file:JvmName("ActionButtonKt")

package buttons

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/** A button with an icon and a label; [contentDescription] describes the icon. */
@Composable
fun ActionButton(icon: ImageVector, text: String, contentDescription: String? = null, onClick: () -> Unit) {
    TextButton(onClick = onClick) {
        // With the default null contentDescription, the icon itself is not described, but the
        // label text beside it is still read.
        Icon(icon, contentDescription = contentDescription)
        Spacer(Modifier.width(8.dp))
        Text(text)
    }
}
