package app.agent

/**
 * Layer the agent works in: READ_ONLY by default, EXECUTE_SENSITIVE while a sensitive tool (call,
 * SMS, switching a radio off) is pending.
 */
enum class Sensitivity {
    READ_ONLY,
    EXECUTE_SENSITIVE,
}
