package app.agent

/**
 * Gate for a tool action: SAFE runs at once, CONFIRM waits for a spoken yes or no, BLOCK skips it.
 */
enum class SafetyLevel {
    SAFE,
    CONFIRM,
    BLOCK,
}
