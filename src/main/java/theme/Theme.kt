package theme

import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.MutableStateFlow

/** The app-wide dark-theme flag: set by settings and voice commands, read at the root. */
object ThemeLocals {
    @JvmField
    val darkThemeFlow = MutableStateFlow(false)
}

/** Spacing tokens. */
object Spacing {
    val small = 8.dp
    val medium = 16.dp
    val large = 24.dp
    val extraLarge = 32.dp
    val screenPadding = 16.dp
    val itemGap = 12.dp
    val textPadding = 8.dp
}

/** Dimensions: Dp tokens, and the same kind of tokens in dp as plain floats for compiled-form callers. */
object Dimens {
    val AvatarSize = 160.dp
    val ContentPadding = 16.dp
    val TextSpacing = 8.dp
    val spacingSmall = 8.dp
    val spacingMedium = 16.dp
    val spacingLarge = 24.dp

    @JvmField val defaultSize = 48f
    @JvmField val avatarPadding = 4f
    @JvmField val contentPadding = 16f
    @JvmField val itemSpacing = 8f
    @JvmField val sectionSpacing = 16f
}
