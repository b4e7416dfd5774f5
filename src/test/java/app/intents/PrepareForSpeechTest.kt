/*
 * Checks that prepareForSpeech strips markdown, links, URLs and emoji, and that a second pass
 * leaves the text unchanged.
 */
package app.intents

import org.junit.Assert.assertEquals
import org.junit.Test

class PrepareForSpeechTest {
    @Test
    fun stripsMarkdownLinksUrlsAndEmojiAndIsIdempotent() {
        // The input mixes a heading, list items, bold, a link, a bare URL, a quote, code,
        // strike-through and an emoji with a skin-tone modifier.
        val reply = "## Итог 🎉\n- **Купить** хлеб\n- см. [карту](https://maps.example/x) или https://example.com/a?b=1\n> `код` ~~нет~~ 👍🏽"
        val spoken = prepareForSpeech(reply)
        assertEquals("Итог Купить хлеб см. карту или код нет", spoken)
        assertEquals(spoken, prepareForSpeech(spoken))
    }
}
