package app.editor

// R8-renamed members that app.editor's decompiled code calls, under their real meaning.

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composer

internal fun Composer.x() = skipping
/** showSnackbar(message, actionLabel, duration = SnackbarDuration by its ordinal). */
internal suspend fun SnackbarHostState.b(message: String, actionLabel: String?, duration: Int) =
    showSnackbar(message, actionLabel, duration = SnackbarDuration.entries[duration])
