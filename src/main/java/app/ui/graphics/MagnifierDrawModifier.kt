/*
 * Attaches a cached draw block to a modifier from inside composition, keyed on the selection
 * handle color, the provider and the flag. The invoke method reads LocalTextSelectionColors,
 * compares its inputs with the composer's change tracking and keeps the block in the composer's
 * remembered slot. It opens and closes its own replace group, so it must run during composition.
 */
package app.ui.graphics

import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Color

/**
 * Closes the replace group opened in invoke; isNode is not read.
 */
private fun Composer.p(isNode: Boolean) = endReplaceGroup()
@OptIn(InternalComposeApi::class)
private fun <T> Composer.k(local: CompositionLocal<T>): T = consume(local)
/**
 * Compares the color by its packed value, so a changed handle color invalidates the cached block.
 */
private fun Composer.e(color: Color) = changed(color.value.toLong())

/**
 * Wraps a modifier with a draw block built from the handle color of LocalTextSelectionColors, the provider
 * and the flag.
 */
class MagnifierDrawModifier(
    val flag: Boolean,
    val provider: () -> Any?,
) : (Modifier, Composer, Int) -> Modifier {
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        // The group key stays constant across recompositions so the remembered block is found in
        // the same slot.
        composer.startReplaceGroup(-196777734)
        val color = (composer.k(LocalTextSelectionColors) as TextSelectionColors).handleColor
        val anyChanged = composer.e(color) or composer.changed(provider) or composer.changed(flag)
        var cached = composer.rememberedValue()
        // Rebuild the cached draw block only when one of its inputs changed.
        if (anyChanged || cached === Composer.Empty) {
            cached = SelectionHandleDrawBlock(color, provider, flag)
            composer.updateRememberedValue(cached)
        }
        @Suppress("UNCHECKED_CAST")
        val result = modifier.drawWithCache(cached as CacheDrawScope.() -> DrawResult)
        // Must pair with startReplaceGroup above, or the composer's groups become unbalanced.
        composer.p(false)
        return result
    }
}
