package app.obralor.assistant.reminder

/**
 * A reminder from the `set_reminder` tool: remindAt is ISO-8601 (with or without an offset);
 * repeat is "none", "daily" or "weekly".
 */
data class ReminderData(
    val id: String,
    val text: String,
    val remindAt: String,
    val repeat: String = "none",
)
