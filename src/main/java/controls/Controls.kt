package controls

import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.avatar.optionButtonContent

/** A plain text button; its content is the label in the button text style. */
@Composable
fun ActionButton(title: String, onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true) {
    Button(onClick = onClick, modifier = modifier, enabled = enabled, content = optionButtonContent(title))
}
