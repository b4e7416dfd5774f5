package app.editor

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.obralor.assistant.data.AccountUpdateRequest
import app.obralor.assistant.data.ProfileChangeSignal
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import setup.SignedInRepositories
import setup.await

/** The profile through its view model, built as app/di builds it, against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileTest {
    private val repos = SignedInRepositories(ApplicationProvider.getApplicationContext())

    @After fun stop() = repos.close()

    private fun loaded(vm: ProfileEditViewModel) = await(read = { vm.isLoading.value }) { !it }

    /** The account's values load; edits, a style, language and voice are saved and the server holds them. */
    @Test fun editAndSave() {
        runBlocking { repos.apiRepository.updateAccount(AccountUpdateRequest(display_name = "Anna", occupation = "dev")) }
        ProfileChangeSignal.profileChanged = false
        val vm = ProfileEditViewModel(repos.apiRepository)
        loaded(vm)
        assertEquals("Anna", vm.displayName.value)
        vm.onDisplayNameChange("Anya")
        vm.onAssistantNameChange("Obra")
        SetFieldAction(vm, "concise", 2).invoke()
        vm.setPreferredLanguage("en")
        vm.setPreferredVoice("male")
        vm.save()
        await(read = { vm.saveSuccess.value }) { it }
        val account = runBlocking { repos.apiRepository.getAccount() }
        assertEquals(listOf("Anya", "Obra", "dev", "concise", "en", "male"),
            listOf(account.display_name, account.assistant_name, account.occupation, account.communication_style,
                account.preferred_language, account.preferred_voice))
        assertTrue(ProfileChangeSignal.profileChanged)
    }

    /** Save sends an emptied field as null (left out of the PATCH), so the server keeps its value; a failed save reports it. */
    @Test fun emptyIsSentAsNullAndAFailedSaveReports() {
        runBlocking { repos.apiRepository.updateAccount(AccountUpdateRequest(display_name = "Anna", occupation = "dev")) }
        val vm = ProfileEditViewModel(repos.apiRepository)
        loaded(vm)
        vm.onOccupationChange("")
        vm.save()
        await(read = { vm.saveSuccess.value }) { it }
        assertEquals("dev", runBlocking { repos.apiRepository.getAccount() }.occupation)
        assertEquals("dev", vm.occupation.value)

        vm.onDisplayNameChange("Offline")
        repos.standIns.setOnline(false)
        vm.save()
        assertNotNull(await(read = { vm.errorMessage.value }) { it != null })
        assertFalse(vm.saveSuccess.value)
    }
}
