/*
 * Collects a streamed assistant reply and drives speech and chat history from it. Sentence events
 * feed the text-to-speech engine one at a time, and the shared sentenceCount counter tells the
 * first sentence, which resets player, buffer and queue, apart from later ones. A Done event
 * stores the final message in memory and in the local session, emits and saves any structured
 * note, runs tool actions and then settles speech. An Error event appends and speaks the error
 * text. The counter must start at zero for each reply, because Done reads it to decide whether
 * anything was already streamed.
 */
package app.avatar.ui

import android.speech.tts.TextToSpeech
import android.util.Log
import androidx.lifecycle.viewModelScope
import app.obralor.assistant.data.ChatMessage
import app.obralor.assistant.data.StreamEvent
import app.obralor.assistant.data.StructuredContent
import app.intents.SpeechState
import app.intents.prepareForSpeech
import java.util.UUID
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class StreamEventCollector(
    private val owner: ChatViewModel,
    private val sentenceCount: Ref.IntRef,
    private val fallbackSessionId: String
) : FlowCollector<StreamEvent> {
    override suspend fun emit(value: StreamEvent) = handleEvent(value)

    suspend fun handleEvent(event: StreamEvent) {
        when (event) {
            is StreamEvent.Sentence -> {
                // first is read before the counter is incremented at the end of this branch, so
                // only the first Sentence event of a reply sees zero.
                val text = event.text; val first = sentenceCount.element == 0
                val controller = owner.assistantController
                if (controller.ttsEnabled) {
                    controller.mutableAssistantState.value = SpeechState.SPEAKING
                    if (first) {
                        controller.tts.player.reset()
                        controller.spokenBuffer.clear()
                    }
                    // Each sentence is added with a leading space, e.g. "Hi." then "Bye." gives "
                    // Hi. Bye.".
                    controller.spokenBuffer.append(" ").append(text)
                    val tts = controller.tts
                    val onFinished: () -> Unit = { controller.onSpeechFinished() }
                    if (first) {
                        tts.clearQueue()
                    }
                    tts.player.prepare()
                    val cleaned = prepareForSpeech(text)
                    Log.d("VOICE", "TTS queued (first=$first): ${cleaned.take(60)}...")
                    val voiceEngine = tts.engine
                    val onQueueEmpty: () -> Unit = { tts.finish(onFinished) }
                    if (voiceEngine.isReady) {
                        // The generationDone reset and the queue-empty callback are set only on
                        // the first sentence; Done later reads this callback to finish speech.
                        if (first) {
                            voiceEngine.generationDone = false
                            voiceEngine.onQueueEmpty = onQueueEmpty
                        }
                        // The first sentence replaces whatever is still queued, later ones are appended
                        val queueMode = if (first) TextToSpeech.QUEUE_FLUSH else TextToSpeech.QUEUE_ADD
                        val spoken = prepareForSpeech(cleaned)
                        Log.d("GoogleTTS", "TTS queued (first=$first): ${spoken.take(60)}...")
                        // Each utterance gets a unique stream_ id; when textToSpeech is null the
                        // sentence is skipped without error.
                        voiceEngine.textToSpeech?.speak(spoken, queueMode, null, "stream_" + UUID.randomUUID())
                    }
                }
                // Counted even when spoken replies are off, so Done knows the reply arrived
                // sentence by sentence.
                sentenceCount.element++
            }
            is StreamEvent.Done -> {
                // Uses the constructor's session id when the repository has none; ensureSession
                // failures are ignored so the message still reaches the screen.
                val sid = owner.chatRepository.currentSessionId ?: fallbackSessionId
                try { owner.localChatRepository.ensureSession(sid) } catch (_: Exception) {}
                // Only content with a non-empty type and at least one item becomes structured
                // content; otherwise the message carries null.
                val structured = event.structuredContent
                    ?.takeIf { it.type.isNotEmpty() && it.items.isNotEmpty() }
                    ?.let { StructuredContent(it.type, it.title, it.items, noteId = it.note_id) }

                val finalMsg = ChatMessage(
                    role = "assistant", content = event.fullText,

                    structuredContent = structured, spokenText = event.spokenText, toolActions = event.toolActions
                )
                // Appending builds a new list, so observers of messages receive a fresh value.
                owner.messages.value = owner.messages.value + finalMsg

                try { owner.localChatRepository.saveMessage(finalMsg, sid) } catch (_: Exception) {}

                structured?.let { sc ->
                    owner.structuredContentEvents.tryEmit(sc)
                    // Without a note_id a random UUID is used, so every such reply is saved as a
                    // new note.
                    val noteId = sc.noteId ?: UUID.randomUUID().toString()
                    // Launched in viewModelScope so the note save does not hold up tool actions or
                    // speech handling.
                    owner.viewModelScope.launch {
                        try {
                            owner.localNoteRepository.upsertNote(
                                noteId, sc.type, sc.title, sc.items
                            )
                        } catch (e: Exception) {
                            Log.e("CHAT", "Failed to save note locally: ${e.message}")
                        }
                    }
                }
                owner.handleToolActions(event.toolActions)
                val voiceEngine = owner.assistantController.tts.engine
                voiceEngine.generationDone = true
                val queueEmpty = voiceEngine.onQueueEmpty
                // If the engine is already silent, the stored queue-empty callback finishes speech
                // right away; while it is still speaking, this call is skipped.
                if (!voiceEngine.isSpeaking.value) {
                    queueEmpty?.invoke()
                }
                // Nothing was streamed sentence by sentence, so speak the full reply at once
                if (sentenceCount.element == 0 && event.fullText.isNotBlank()) {
                    owner.assistantController.speak(event.fullText)
                } else if (queueEmpty == null) {
                    // No sentence reached the engine (spoken replies off, or the engine not ready):
                    // the reply is finished here, and listening goes on.
                    owner.assistantController.mutableAssistantState.value = SpeechState.IDLE
                    owner.assistantController.onSpeechFinished()
                }
                Log.d("CHAT", "Stream done: ${sentenceCount.element} sentences, session=${owner.chatRepository.currentSessionId}")
            }
            is StreamEvent.Error -> {
                owner.messages.value = owner.messages.value + ChatMessage(
                    role = "assistant", content = event.message
                )
                // Errors are both shown as an assistant message and spoken, whatever the sentence
                // counter holds.
                owner.assistantController.speak(event.message)
            }
        }
    }
}
