package V1

// R8-renamed members that V1's decompiled code calls, under their real meaning.

internal fun <T> androidx.lifecycle.SavedStateHandle.b(key: String): T? = get<T>(key)
internal fun androidx.compose.runtime.Composer.x() = skipping
internal fun androidx.compose.runtime.Composer.K() = skipToGroupEnd()
