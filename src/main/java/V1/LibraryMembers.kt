package V1

// R8-renamed members that V1's decompiled code calls, under their real meaning.

internal fun androidx.compose.runtime.Composer.x() = skipping
