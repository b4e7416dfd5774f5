package app.state

import androidx.compose.runtime.MutableState

/** The avatar loops' state holders: Compose's MutableState under the name the loops use. */
typealias ObservableState<T> = MutableState<T>

/** Smoothed mouth openness kept across the iterations of the mouth loop. */
class KeyEventMapper(var openness: Float = 0f)
