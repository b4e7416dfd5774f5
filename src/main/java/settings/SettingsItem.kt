package settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import theme.Spacing
import I.runComposable

/**
 * A settings row: icon, title and, where given, a value under it (the theme row's "Light"); with
 * [onClick] the row opens something (the "Privacy & Data" and "Send Feedback" rows).
 */
@Composable
fun SettingsItem(icon: ImageVector, title: String, value: String? = null, onClick: (() -> Unit)? = null) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(horizontal = Spacing.medium, vertical = Spacing.itemGap),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(icon, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
        Spacer(modifier = Modifier.width(Spacing.medium))
        Column(modifier = Modifier.weight(1f)) {
            Text(title, style = MaterialTheme.typography.bodyLarge)
            if (value != null) {
                Text(value, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}

/** [SettingsItem] as the menu rows' compiled calls name it: `MenuItem(icon, title, subtitle, onClick, composer, changed, default)`. */
object MenuItemKt {
    @JvmStatic
    fun MenuItem(icon: ImageVector, title: String, subtitle: String?, onClick: () -> Any?, composer: Composer, changed: Int, default: Int) {
        runComposable(composer) { SettingsItem(icon, title, if ((default and 4) != 0) null else subtitle) { onClick() } }
    }
}
