package app.intents

/**
 * Local (no language model) commands. IntentPhrases maps fixed phrases to the first sixteen; the
 * last three are found by their prefix lists (style, note and rename prefixes) and carry an
 * argument in IntentMatch.
 */
enum class LocalIntent {
    NEW_SESSION,
    OPEN_SETTINGS,
    OPEN_HISTORY,
    OPEN_ACCOUNT,
    READ_NOTES,
    SEND_FEEDBACK,
    VOICE_OFF,
    VOICE_ON,
    DARK_THEME,
    LIGHT_THEME,
    NOTIFICATIONS_OFF,
    NOTIFICATIONS_ON,
    REPEAT,
    SHORTER,
    STOP_SPEAKING,
    TAKE_PHOTO,
    CHANGE_STYLE,
    CREATE_NOTE,
    RENAME_ASSISTANT,
}
