package ui.chat

import app.intents.SpeechController2
import app.intents.SpeechState
import app.tts.SpeechOutput
import kotlinx.coroutines.flow.MutableStateFlow

// The speech controller's output and state under the names the compiled stop-speaking lambda
// (ChatTaskLambda kind 11) uses for them.
internal val SpeechController2.engine: SpeechOutput get() = tts
internal val SpeechController2.state: MutableStateFlow<SpeechState> get() = mutableAssistantState
