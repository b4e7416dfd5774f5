package app.editor

/**
 * Each pair is passed as is to ProfileEditScreen: the first element is a stored style value, the
 * second the label text.
 */
val communicationStyles = listOf(
    "friendly" to "Friendly",
    "formal" to "Formal",
    "concise" to "Concise",
    "detailed" to "Detailed",
    "coaching" to "Coaching"
)
