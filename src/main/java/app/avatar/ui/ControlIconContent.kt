package app.avatar.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Palette
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.obralor.assistant.data.SettingsData
import settings.SettingsItem

/**
 * kind 0: start/pause/resume control icon for the current mode;
 * otherwise the theme settings row.
 */
@Composable
fun ControlIconContent(state: State<*>, kind: Int) {
    if (kind == 0) {
        // Kind 0 expects a State holding a BotState; any other value makes this cast throw.
        val mode = state.value as BotState
        val icon = when (mode) {
            BotState.ACTIVE -> Icons.Filled.Stop
            else -> Icons.Filled.PlayArrow
        }
        // No else branch, so a new BotState value needs its own label here.
        val label = when (mode) {
            BotState.OFF -> "Start"
            BotState.ACTIVE -> "Pause"
            BotState.PAUSED -> "Resume"
        }
        Icon(icon, contentDescription = label, modifier = Modifier.size(32.dp), tint = Color.White)
    } else {
        // A null settings object or theme shows "Light"; otherwise the first letter is uppercased,
        // so "dark" shows as "Dark".
        val settings = state.value as SettingsData?
        val themeName = settings?.theme?.replaceFirstChar { it.uppercase() } ?: "Light"
        SettingsItem(Icons.Filled.Palette, "Theme", themeName)
    }
}
