package app.avatar.ui

import android.util.Log
import app.obralor.assistant.data.AvatarRegistry
import app.obralor.assistant.data.ProfileChangeSignal
import app.obralor.device.LogUtil

/**
 * Load the active avatar id, preferred voice and assistant name (wake word)
 * from the backend.
 *
 * Steps:
 *  1. Set [ChatViewModel.avatarId] (falls back to [AvatarRegistry.DEFAULT_ID]
 *     when the backend returns no avatar).
 *  2. Apply `preferred_voice` to the voice engine of [ChatViewModel.assistantController]
 *     so TTS uses the user's preferred voice.
 *  3. Trim `assistant_name`; when it is not empty, store it as the wake word and
 *     build its STT aliases.
 *  4. If [ProfileChangeSignal.profileChanged] is set, start a new session so the
 *     persona is fresh.
 *
 * Errors are logged and swallowed.
 */
internal suspend fun loadAccountData(viewModel: ChatViewModel) {
    try {
        val account = viewModel.apiRepository.getAccount()
        viewModel.account.value = account
        viewModel.avatarId.value = account.avatar_id ?: AvatarRegistry.DEFAULT_ID
        Log.d("CHAT", "Avatar loaded: id=${viewModel.avatarId.value} isPhoto=${AvatarRegistry.get(viewModel.avatarId.value).isPhoto}")
        // Set preferred voice for TTS; an engine that is already ready switches right away
        val preferredVoice = account.preferred_voice
        val voiceEngine = viewModel.assistantController.tts.engine
        voiceEngine.voice = preferredVoice
        if (voiceEngine.isReady) {
            voiceEngine.applyVoice(preferredVoice)
        }
        // A null or blank name becomes empty, which keeps the current wake word and aliases.
        val rawName = account.assistant_name?.let { H4.t_2.H1(it).toString() } ?: ""
        if (rawName.isNotEmpty()) {
            viewModel.wakeWord = rawName
            viewModel.voiceReplacements = viewModel.nameVariants(rawName)
            Log.d("CHAT", "STT aliases for '${rawName}': ${viewModel.voiceReplacements.keys}")
        }
        // Start new session if profile changed
        if (ProfileChangeSignal.profileChanged) {
            // Cleared before starting the session, so a throwing startNewSession is not retried on
            // the next load; an earlier exception leaves the flag set.
            ProfileChangeSignal.profileChanged = false
            viewModel.startNewSession()
            Log.d("CHAT", "Profile changed — started new session for updated persona")
        }
    } catch (e: Exception) { LogUtil.logError("Failed to load account: ", e.message, "CHAT") }
}
