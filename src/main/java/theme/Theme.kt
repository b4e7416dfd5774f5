package theme

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.di.ComposableContents
import kotlinx.coroutines.flow.MutableStateFlow

/** The app-wide dark-theme flag: set by settings and voice commands, read at the root. */
object ThemeLocals {
    @JvmField
    val darkThemeFlow = MutableStateFlow(false)
}

/** The app theme around the root content (app/di's Surface and navigation), dark or light. */
object SwitchWidget {
    @JvmStatic
    fun Switch(changed: Int, composer: Composer, darkTheme: Boolean) {
        val content: @Composable () -> Unit = {
            MaterialTheme(colorScheme = if (darkTheme) darkColorScheme() else lightColorScheme()) {
                ComposableContents.iconLambda.invoke(currentComposer, 0)
            }
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed)
    }

    /** A full-size Surface in the theme's colours around the given content. */
    @JvmStatic
    fun Surface(content: Function2<Composer, Int, Any?>, composer: Composer, changed: Int) {
        val surface: @Composable () -> Unit = {
            Surface(modifier = Modifier.fillMaxSize()) { content.invoke(currentComposer, 0) }
        }
        @Suppress("UNCHECKED_CAST")
        (surface as (Composer, Int) -> Unit)(composer, changed)
    }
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
