package app.obralor.assistant.data

/**
 * The result of one ApiRepository.chat turn: the reply text and the tool actions that came with it.
 */
data class ChatResult(
    val reply: String,
    val toolActions: List<ToolActionApi>?,
)
