/*
 * Sealed set of streamed-reply events, so a when over them with every subclass covered needs no
 * else branch.
 */
package app.obralor.assistant.data

sealed class StreamEvent {
    data class Sentence(val text: String, val index: Int) : StreamEvent()
    /**
     * Only toolActions has a default, so callers must pass every other field.
     */
    data class Done(
        val fullText: String,
        val sessionId: String,
        val structuredContent: StructuredContentApi?,
        val spokenText: String?,
        val toolActions: List<ToolActionApi>? = null,
    ) : StreamEvent()
    data class Error(val message: String) : StreamEvent()
}
