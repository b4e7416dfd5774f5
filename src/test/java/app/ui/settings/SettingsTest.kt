package app.ui.settings

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import setup.SignedInRepositories
import setup.await

/** The settings through their view model, built as app/di builds it, against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsTest {
    private val repos = SignedInRepositories(ApplicationProvider.getApplicationContext())

    @After fun stop() = repos.close()

    private fun loaded(vm: SettingsViewModel) = await(read = { vm.loading.value }) { !it }

    /** The server's settings show, and each toggle reaches the server. */
    @Test fun togglesReachTheServer() {
        val vm = SettingsViewModel(repos.apiRepository)
        loaded(vm)
        assertNull(vm.error.value)
        assertEquals("light", vm.settings.value!!.theme)
        vm.updateTtsEnabled(false)
        vm.updateVoiceInputEnabled(false)
        vm.updateNotificationsEnabled(false)
        await(read = { runBlocking { repos.apiRepository.getSettings() } }) { !it.notifications_enabled }
        val server = runBlocking { repos.apiRepository.getSettings() }
        assertEquals(listOf(false, false, false), listOf(server.tts_enabled, server.voice_input_enabled, server.notifications_enabled))
    }

    /** A toggle that cannot reach the server flips back, with "Failed to update setting". */
    @Test fun aFailedUpdateReverts() {
        val vm = SettingsViewModel(repos.apiRepository)
        loaded(vm)
        repos.standIns.setOnline(false)
        vm.updateTtsEnabled(false)
        assertEquals("Failed to update setting", await(read = { vm.error.value }) { it != null })
        assertEquals(true, vm.settings.value!!.tts_enabled)
    }

    /** A load error shows the defaults with the error (the screen offers Retry). */
    @Test fun aLoadErrorShowsDefaults() {
        repos.standIns.setOnline(false)
        val vm = SettingsViewModel(repos.apiRepository)
        await(read = { vm.loading.value }) { !it }
        assertEquals(app.obralor.assistant.data.SettingsData(), vm.settings.value)
        assertEquals(true, vm.error.value != null)
    }
}
