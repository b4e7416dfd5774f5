/*
 * Immutable agent state; defaults give an idle, read-only start with no goal and zero turns.
 */
package app.agent

data class State(
    val mode: AgentMode = AgentMode.IDLE,
    val sensitivity: Sensitivity = Sensitivity.READ_ONLY,
    val currentGoal: String? = null,
    val awaitingField: String? = null,
    val pendingToolName: String? = null,
    val turnsSinceLastTool: Int = 0,
)
