/*
 * Holds a safety level, SAFE by default, and an optional reason.
 */
package app.agent

data class SafetyResult(
    val level: SafetyLevel = SafetyLevel.SAFE,
    val reason: String? = null
)
