@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.obralor.device

// R8-renamed members that app.obralor.device's decompiled code calls, under their real meaning.
// ScatterMap's metadata/keys/values, findInsertIndex and removeValueAt are @PublishedApi internal,
// hence the suppression.

import android.location.Location
import androidx.collection.MutableScatterMap
import androidx.collection.MutableScatterSet
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.google.android.gms.location.LocationResult
import com.google.android.gms.tasks.TaskCompletionSource

// MutableScatterMap: `a` metadata, `b` keys, `c` values, `d` findInsertIndex, `e` get,
// `g` remove, `h` removeValueAt.
internal val MutableScatterMap<*, *>.a: LongArray get() = metadata
internal val MutableScatterMap<*, *>.b: Array<Any?> get() = keys
internal val MutableScatterMap<*, *>.c: Array<Any?> get() = values
internal fun <K, V> MutableScatterMap<K, V>.d(key: K): Int = findInsertIndex(key)
internal fun <K, V> MutableScatterMap<K, V>.e(key: K): V? = get(key)
internal fun <K, V> MutableScatterMap<K, V>.g(key: K): V? = remove(key)
internal fun <K, V> MutableScatterMap<K, V>.h(index: Int): V? = removeValueAt(index)

// MutableScatterSet: `a` add, `g` isEmpty, `j` remove.
internal fun <E> MutableScatterSet<E>.a(element: E): Boolean = add(element)
internal fun MutableScatterSet<*>.g(): Boolean = isEmpty()
internal fun <E> MutableScatterSet<E>.j(element: E): Boolean = remove(element)

// TextFieldValue: `a` annotatedString, whose `e` is its text. FocusRequester: `b()` requestFocus.
internal val TextFieldValue.a: AnnotatedString get() = annotatedString
internal val AnnotatedString.e: String get() = text
internal fun FocusRequester.b() = requestFocus()

/** TextRange: static `b(range)` = `range.collapsed`. */
internal fun TextRange.Companion.b(range: TextRange): Boolean = range.collapsed

/** LocationResult: `e` = its locations. */
internal val LocationResult.e: List<Location> get() = locations

// TaskCompletionSource: `a` is its task, whose `h` is trySetResult and `f` setResult; the
// source completes that task, so both are the source's own calls.
internal val TaskCompletionSource<Any?>.a: TaskCompletionSource<Any?> get() = this
internal fun TaskCompletionSource<Any?>.h(result: Any?): Boolean = trySetResult(result)
internal fun TaskCompletionSource<Any?>.f(result: Any?) = setResult(result)
