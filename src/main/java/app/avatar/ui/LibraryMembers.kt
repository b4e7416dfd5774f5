@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.avatar.ui

// R8-renamed members that app.avatar.ui's decompiled code calls, under their real meaning.

import android.app.Application

internal fun ChatViewModel.a(): Application = getApplication()
internal fun H4.t_2.H1(text: CharSequence): CharSequence = text.trim()
@OptIn(androidx.compose.runtime.InternalComposeApi::class)
@Suppress("UNCHECKED_CAST")
internal fun androidx.compose.runtime.Composer.k(local: Any?): Any? =
    if (local is I.MaterialLocal<*>) local.readWith(this) else consume(local as androidx.compose.runtime.CompositionLocal<Any?>)
/** `Color.copy(alpha = …)` (the specialised copy R8 put on the Color statics). */
internal fun e0.u_2.b(alpha: Float, color: androidx.compose.ui.graphics.Color): androidx.compose.ui.graphics.Color = color.copy(alpha = alpha)
/** The swipe hint's arrow icon, built once (R8 kept it in a static slot of b3.B_2). */
private var swipeArrowIcon: androidx.compose.ui.graphics.vector.ImageVector? = null
internal var b3.B_2.c_3: androidx.compose.ui.graphics.vector.ImageVector?
    get() = swipeArrowIcon
    set(value) {
        swipeArrowIcon = value
    }
