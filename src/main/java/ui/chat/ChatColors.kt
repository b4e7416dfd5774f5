package ui.chat

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer

/**
 * MaterialTheme's colours (as packed longs) and typography for the Java compiled-form lambdas of
 * the chat, which cannot call the inline-class getters themselves.
 */
object ChatColors {
    private fun scheme(composer: Composer): ColorScheme = I.k0_2.a.readWith(composer)

    @JvmStatic fun primary(composer: Composer): Long = scheme(composer).primary.value.toLong()
    @JvmStatic fun onPrimary(composer: Composer): Long = scheme(composer).onPrimary.value.toLong()
    @JvmStatic fun onSurfaceVariant(composer: Composer): Long = scheme(composer).onSurfaceVariant.value.toLong()
    @JvmStatic fun onErrorContainer(composer: Composer): Long = scheme(composer).onErrorContainer.value.toLong()
    @JvmStatic fun typography(composer: Composer): Typography = I.x2_2.a.readWith(composer)
}
