@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package I

// R8 names of this package used by the app's Kotlin code, declared under their real meaning.

/**
 * `LocalColorScheme` / `LocalTypography` as the compiled code consumes them (`composer.k(k0_2.a)`,
 * `k0_2.a.current`); material3 now reads both through MaterialTheme, so they are read from there.
 */
class MaterialLocal<T>(private val read: @androidx.compose.runtime.Composable () -> T) {
    val current: T @androidx.compose.runtime.Composable get() = read()

    /** The value at the composer's current position (compiled form of [current]). */
    @Suppress("UNCHECKED_CAST")
    fun readWith(composer: androidx.compose.runtime.Composer): T = (read as (androidx.compose.runtime.Composer, Int) -> T)(composer, 0)
}
object k0_2 { @JvmField val a = MaterialLocal { androidx.compose.material3.MaterialTheme.colorScheme } }
object x2_2 { @JvmField val a = MaterialLocal { androidx.compose.material3.MaterialTheme.typography } }

/** Runs [content] at the composer's position: how a compiled-form call of a library composable is made here. */
@Suppress("UNCHECKED_CAST")
internal fun runComposable(composer: androidx.compose.runtime.Composer, content: @androidx.compose.runtime.Composable () -> Unit) =
    (content as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 0)

/** Runs [read] at the composer's position and returns what it gives. */
@Suppress("UNCHECKED_CAST")
fun <T> runComposableFor(composer: androidx.compose.runtime.Composer, read: @androidx.compose.runtime.Composable () -> T): T =
    (read as (androidx.compose.runtime.Composer, Int) -> T)(composer, 0)

/**
 * Runs a content lambda of one parameter (a scope) in compiled form. A ComposableLambda is invoked
 * through its own method: a Kotlin cast to a function type checks the arity, and a ComposableLambda
 * is a Function2 first, so casting it to a three-parameter function type fails.
 */
@Suppress("UNCHECKED_CAST")
fun invokeContent(content: Any, scope: Any?, composer: androidx.compose.runtime.Composer): Any? =
    if (content is androidx.compose.runtime.internal.ComposableLambda) content.invoke(scope, composer, 0)
    else (content as (Any?, androidx.compose.runtime.Composer, Int) -> Any?)(scope, composer, 0)

private fun isSet(mask: Int, index: Int) = (mask shr index) and 1 == 0

/** `Text(text: String, …)` in compiled form; params whose `$default` bit is set take the library's default. */
object p2_2 {
    @JvmStatic fun b(
        text: String, modifier: androidx.compose.ui.Modifier?, color: Any, fontSize: Long,
        fontStyle: Any?, fontWeight: androidx.compose.ui.text.font.FontWeight?,
        fontFamily: androidx.compose.ui.text.font.FontFamily?, letterSpacing: Long,
        textDecoration: androidx.compose.ui.text.style.TextDecoration?, textAlign: Any?,
        lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        onTextLayout: ((androidx.compose.ui.text.TextLayoutResult) -> Unit)?, style: androidx.compose.ui.text.TextStyle?,
        composer: androidx.compose.runtime.Composer, changed: Int, changed1: Int, default: Int,
    ) = runComposable(composer) {
        // fontSize, letterSpacing, lineHeight and overflow are passed at their defaults by every caller.
        androidx.compose.material3.Text(
            text,
            modifier = if (isSet(default, 1) && modifier != null) modifier else androidx.compose.ui.Modifier,
            color = if (!isSet(default, 2)) androidx.compose.ui.graphics.Color.Unspecified
                else if (color is androidx.compose.ui.graphics.Color) color else androidx.compose.ui.graphics.Color((color as Long).toULong()),
            fontStyle = if (isSet(default, 4)) fontStyle as androidx.compose.ui.text.font.FontStyle? else null,
            fontWeight = if (isSet(default, 5)) fontWeight else null,
            fontFamily = if (isSet(default, 6)) fontFamily else null,
            textDecoration = if (isSet(default, 8)) textDecoration else null,
            textAlign = if (isSet(default, 9) && textAlign != null) textAlign as androidx.compose.ui.text.style.TextAlign else androidx.compose.ui.text.style.TextAlign.Unspecified,
            softWrap = if (isSet(default, 12)) softWrap else true,
            maxLines = if (isSet(default, 13)) maxLines else Int.MAX_VALUE,
            minLines = if (isSet(default, 14)) minLines else 1,
            onTextLayout = if (isSet(default, 15)) onTextLayout else null,
            style = if (isSet(default, 16) && style != null) style else androidx.compose.material3.LocalTextStyle.current,
        )
    }
}

/** `CircularProgressIndicator()` in compiled form (every caller takes the defaults). */
object q1_2 {
    @JvmStatic fun a(modifier: androidx.compose.ui.Modifier?, color: Long, strokeWidth: Float, trackColor: Long, strokeCap: Int,
                     composer: androidx.compose.runtime.Composer, changed: Int, default: Int) =
        runComposable(composer) { androidx.compose.material3.CircularProgressIndicator(modifier ?: androidx.compose.ui.Modifier) }
}

/** R8-merged material3 statics: cards, buttons, snackbar host. */
object s1_2 {
    /** `CardDefaults.elevatedCardElevation(defaultElevation)`: the elevation, resolved where the card is drawn. */
    class Elevation(val defaultElevation: Float)

    @JvmStatic fun m(defaultElevation: Float, default: Int) = Elevation(defaultElevation)

    /** `ElevatedCard(modifier, shape, colors, elevation, content)`. */
    @JvmStatic fun e(modifier: androidx.compose.ui.Modifier?, shape: androidx.compose.ui.graphics.Shape?, colors: Any?, elevation: Any?,
                     content: Any, composer: androidx.compose.runtime.Composer, changed: Int, default: Int) = runComposable(composer) {
        val body: @androidx.compose.runtime.Composable androidx.compose.foundation.layout.ColumnScope.() -> Unit =
            { invokeContent(content, this, androidx.compose.runtime.currentComposer) }
        androidx.compose.material3.ElevatedCard(
            modifier = modifier ?: androidx.compose.ui.Modifier,
            shape = shape ?: androidx.compose.material3.CardDefaults.elevatedShape,
            elevation = (elevation as? Elevation)?.let { androidx.compose.material3.CardDefaults.elevatedCardElevation(defaultElevation = androidx.compose.ui.unit.Dp(it.defaultElevation)) }
                ?: androidx.compose.material3.CardDefaults.elevatedCardElevation(),
            content = body,
        )
    }

    /** `TextButton(onClick) { content }` (the 10-parameter button form). */
    @JvmStatic fun k(onClick: () -> Any?, modifier: androidx.compose.ui.Modifier?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?,
                     border: Any?, contentPadding: Any?, interactionSource: Any?, content: Any,
                     composer: androidx.compose.runtime.Composer, changed: Int, default: Int) = runComposable(composer) {
        val body: @androidx.compose.runtime.Composable androidx.compose.foundation.layout.RowScope.() -> Unit =
            { invokeContent(content, this, androidx.compose.runtime.currentComposer) }
        androidx.compose.material3.TextButton(onClick = { onClick() }, modifier = modifier ?: androidx.compose.ui.Modifier, content = body)
    }

    /** `SnackbarHost(hostState)`. */
    @JvmStatic fun j(hostState: androidx.compose.material3.SnackbarHostState, modifier: androidx.compose.ui.Modifier?, snackbar: Any?,
                     composer: androidx.compose.runtime.Composer, changed: Int) =
        runComposable(composer) { androidx.compose.material3.SnackbarHost(hostState, modifier ?: androidx.compose.ui.Modifier) }
}

/** `Checkbox(checked, onCheckedChange, modifier, enabled, colors, interactionSource)` in compiled form; colors and the interaction source are the library's defaults at every caller. */
object Z_2 {
    @JvmStatic fun a(checked: Boolean, onCheckedChange: ((Boolean) -> Unit)?, modifier: androidx.compose.ui.Modifier?, enabled: Boolean,
                     colors: Any?, interactionSource: Any?, composer: androidx.compose.runtime.Composer, changed: Int, default: Int) =
        runComposable(composer) {
            androidx.compose.material3.Checkbox(
                checked, onCheckedChange,
                modifier = if (isSet(default, 2) && modifier != null) modifier else androidx.compose.ui.Modifier,
                enabled = if (isSet(default, 3)) enabled else true,
            )
        }
}

/**
 * `FilterChip(selected, onClick, label, …)` in compiled form. The call sites carry only two of
 * the three trailing ints (the `$default` word was folded away), and every one of them gives just
 * selected, onClick and label, so the other parameters take the library's defaults.
 */
object h0_2 {
    @Suppress("UNUSED_PARAMETER")
    @OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
    @JvmStatic fun a(selected: Boolean, onClick: () -> Any?, label: Any, modifier: androidx.compose.ui.Modifier?, enabled: Boolean,
                     leadingIcon: Any?, trailingIcon: Any?, shape: Any?, colors: Any?, elevation: Any?, border: Any?, interactionSource: Any?,
                     composer: androidx.compose.runtime.Composer, changed: Int, changed1: Int) =
        runComposable(composer) {
            @Suppress("UNCHECKED_CAST")
            androidx.compose.material3.FilterChip(
                selected = selected,
                onClick = { onClick() },
                label = label as @androidx.compose.runtime.Composable () -> Unit,
                modifier = modifier ?: androidx.compose.ui.Modifier,
            )
        }
}

/** `Icon(imageVector, contentDescription, modifier, tint)`; a masked tint takes the content colour. */
object S0_2 {
    @JvmStatic fun a(imageVector: androidx.compose.ui.graphics.vector.ImageVector, contentDescription: String?, modifier: androidx.compose.ui.Modifier?,
                     tint: Any, composer: androidx.compose.runtime.Composer, changed: Int, default: Int) = runComposable(composer) {
        androidx.compose.material3.Icon(
            imageVector, contentDescription, modifier ?: androidx.compose.ui.Modifier,
            tint = if (!isSet(default, 3)) androidx.compose.material3.LocalContentColor.current
                else if (tint is androidx.compose.ui.graphics.Color) tint else androidx.compose.ui.graphics.Color((tint as Long).toULong()),
        )
    }
}
