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
import app.di.ComposableContents
import I.runComposable

/** The app theme around the root content (app/di's Surface and navigation), dark or light. */
object AppTheme {
    @JvmStatic
    fun Root(changed: Int, composer: Composer, darkTheme: Boolean) {
        runComposable(composer) {
            MaterialTheme(colorScheme = if (darkTheme) darkColorScheme() else lightColorScheme()) {
                ComposableContents.surfaceLambda.invoke(currentComposer, 0)
            }
        }
    }

    /** A full-size Surface in the theme's colours around the given content. */
    @JvmStatic
    fun Surface(content: Function2<Composer, Int, Any?>, composer: Composer, changed: Int) {
        runComposable(composer) {
            Surface(modifier = Modifier.fillMaxSize()) { content.invoke(currentComposer, 0) }
        }
    }
}
