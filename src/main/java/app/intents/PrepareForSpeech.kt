package app.intents

private val markdownLink = Regex("""\[([^\]]*)]\([^)]*\)""")
private val bareUrl = Regex("""(?:https?://|www\.)\S+""", RegexOption.IGNORE_CASE)
private val lineMarks = Regex("""(?m)^[ \t]*(?:#{1,6}|>|[-+•](?=\s))[ \t]*""")
private val inlineMarks = Regex("""\*+|_{2,}|~{2,}|`+""")
private val emoji = Regex("""[\x{1F000}-\x{1FAFF}\x{2600}-\x{27BF}\x{2B00}-\x{2BFF}\x{FE0F}\x{200D}\x{20E3}\x{E0020}-\x{E007F}]""")
private val spaces = Regex("""\s+""")

/**
 * Text as it should be read aloud: markdown links keep only their label, bare URLs are dropped,
 * markdown marks (headings, quotes, list bullets, bold/italic stars, "__", "~~", backticks) and
 * emoji are removed, and runs of whitespace become one space. Applying it again changes nothing.
 */
fun prepareForSpeech(text: String): String {
    // Emoji and inline marks go first, so that nothing they leave behind forms a link, a URL or a
    // line mark only on a second call.
    var s = emoji.replace(text, "")
    s = inlineMarks.replace(s, "")
    s = markdownLink.replace(s, "$1")
    s = bareUrl.replace(s, "")
    // Line marks are removed until none is left, so "- - item" loses both bullets in one call.
    while (true) {
        val next = lineMarks.replace(s, "")
        if (next == s) break
        s = next
    }
    return spaces.replace(s, " ").trim()
}
