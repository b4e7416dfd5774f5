package app.avatar.ui

import app.intents.SpeechController
import app.intents.SpeechController2
import app.intents.SpeechState
import app.obralor.assistant.data.ProfileChangeSignal
import app.tts.AudioPlayback
import app.tts.SpeechOutput
import app.tts.VoiceEngine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import theme.ThemeLocals

// The names the view model's decompiled helper bodies use for members that exist under other
// names: the speech controller's state and output, the theme flag, the cached city.

internal var SpeechController2.voiceEnabled: Boolean
    get() = ttsEnabled
    set(value) {
        ttsEnabled = value
    }
internal val SpeechController2.state: MutableStateFlow<SpeechState> get() = mutableAssistantState
internal val SpeechController2._speechState: MutableStateFlow<SpeechState> get() = mutableAssistantState
internal val SpeechController2.stateFlow: StateFlow<SpeechState> get() = assistantState
internal val SpeechController2.output: SpeechOutput get() = tts
internal val SpeechController2.playback: AudioPlayback get() = tts.player
internal fun SpeechController2.say(text: String) = speak(text)
internal fun SpeechController2.speakText(text: String) = speak(text)
internal fun SpeechController2.handleError(text: String) = speak(text)
internal val SpeechController.isListening: MutableStateFlow<Boolean> get() = listening
internal val SpeechOutput.googleTts: VoiceEngine get() = engine

internal val ThemeLocals.darkMode: MutableStateFlow<Boolean> get() = darkThemeFlow
internal val ThemeLocals.isDarkTheme: MutableStateFlow<Boolean> get() = darkThemeFlow

internal fun ProfileChangeSignal.setProfileChanged(value: Boolean) {
    profileChanged = value
}

/** The cached city (RefreshCachedCity's name for it). */
internal var ChatViewModel.lastSpokenText: String?
    get() = cachedCity
    set(value) {
        cachedCity = value
    }
