package speech

import app.intents.LocalIntent

/**
 * A local command found in the user's text. arg is the free text that follows a prefix (feedback
 * text, style key, new name, note text) and null for fixed phrases.
 */
data class IntentMatch(
    val command: LocalIntent,
    val arg: String?,
)
