package app.obralor.device

// R8-renamed members that app.obralor.device's decompiled code calls, under their real meaning.

import androidx.compose.ui.text.TextRange
import com.google.android.gms.tasks.TaskCompletionSource

/** TextRange: static `b(range)` = `range.collapsed`. */
internal fun TextRange.Companion.b(range: TextRange): Boolean = range.collapsed

// TaskCompletionSource: `a` is its task, which the source completes (trySetResult, setResult), so
// the calls on `a` are the source's own.
internal val TaskCompletionSource<Any?>.a: TaskCompletionSource<Any?> get() = this
