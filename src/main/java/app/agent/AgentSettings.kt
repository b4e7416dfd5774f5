package app.agent

import kotlinx.serialization.Serializable

/**
 * Agent settings kept on the device (ChatRepository.loadSettingsState). Every field has a default,
 * so Java can build the defaults with `new AgentSettings()`.
 */
@Serializable
data class AgentSettings(
    val fsmState: AgentMode = AgentMode.IDLE,
    val activeLayer: Sensitivity = Sensitivity.READ_ONLY,
    val wakeWordEnabled: Boolean = false,
    val wakeWord: String = "",
)
