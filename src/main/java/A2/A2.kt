package A2

// R8 names of this package used by the app's Kotlin code, declared under their real meaning.
/** `g_2(kind)`: emoji2's DefaultEmojiCompatConfig helper, kind 7 the API 28 one, else the base one. */
fun g_2(kind: Int): androidx.emoji2.text.DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper =
    if (kind == 7) androidx.emoji2.text.DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper_API28()
    else androidx.emoji2.text.DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper()
