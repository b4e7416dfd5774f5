package app.agent

/**
 * Stage of the dialog state machine: a sensitive tool waits in AWAITING_CONFIRMATION for a yes or
 * no and runs in EXECUTING.
 */
enum class AgentMode {
    IDLE,
    AWAITING_CONFIRMATION,
    EXECUTING,
}
