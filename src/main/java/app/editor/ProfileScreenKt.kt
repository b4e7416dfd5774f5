package app.editor

import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalFocusManager
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/**
 * Each pair is passed as is to ProfileEditScreen: the first element is a stored style value, the
 * second the label text.
 */
val communicationStyles = listOf(
    "friendly" to "Friendly",
    "formal" to "Formal",
    "concise" to "Concise",
    "detailed" to "Detailed",
    "coaching" to "Coaching"
)

@Composable
fun ProfileScreen(
    onBack: () -> Unit,
    onOpenAvatarGallery: () -> Unit,
    onNext: (() -> Unit)?,
    onLogout: () -> Unit,
    viewModel: ProfileEditViewModel = hiltViewModel()
) {
    val isLoading by viewModel.isLoading.collectAsState()
    val errorMessage by viewModel.errorMessage.collectAsState()
    val account by viewModel.account.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }
    val focusManager = LocalFocusManager.current
    val displayName by viewModel.displayName.collectAsState()
    val assistantName by viewModel.assistantName.collectAsState()
    val occupation by viewModel.occupation.collectAsState()
    val communicationStyle by viewModel.communicationStyle.collectAsState()
    val preferredLanguage by viewModel.preferredLanguage.collectAsState()
    val preferredVoice by viewModel.preferredVoice.collectAsState()
    val isSaving by viewModel.saveSuccess.collectAsState()

    // Keyed on the message, so each new non-null text restarts this effect. showSnackbar suspends
    // until it is dismissed, and the message is cleared only then, so the same text can show again
    // later.
    LaunchedEffect(errorMessage) {
        errorMessage?.let {
            snackbarHostState.showSnackbar(it)
            viewModel.errorMessage.value = null
        }
    }
    // Keyed on Unit, so one collector lives across recompositions. saved has no replay, so a save
    // finishing while nothing collects shows no "Saved" snackbar.
    LaunchedEffect(Unit) {
        viewModel.saved.collect {
            focusManager.clearFocus()
            snackbarHostState.showSnackbar("Saved")
        }
    }
    // Reload when returning to this screen
    val lifecycleOwner = LocalLifecycleOwner.current
    // repeatOnLifecycle also runs on the first resume, so on first display the account is loaded
    // here and in the view model's init.
    LaunchedEffect(lifecycleOwner) {
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            viewModel.loadAccount()
        }
    }

    Scaffold(
        topBar = {
            ProfileScreenTopBar(onBack = onBack)
        },
        snackbarHost = {
            SnackbarHost(snackbarHostState)
        }
    ) { paddingValues ->
        ProfileEditScreen(
            isLoading = isLoading,
            displayName = displayName,
            assistantName = assistantName,
            occupation = occupation,
            communicationStyle = communicationStyle,
            preferredLanguage = preferredLanguage,
            preferredVoice = preferredVoice,
            onDisplayNameChange = { viewModel.setDisplayName(it) },
            onAssistantNameChange = { viewModel.setAssistantName(it) },
            onOccupationChange = { viewModel.setOccupation(it) },
            onCommunicationStyleChange = { viewModel.setCommunicationStyle(it) },
            onSave = { viewModel.save() },
            onLogout = onLogout,
            onOpenNotes = onNext,
            onOpenAvatarGallery = onOpenAvatarGallery,
            avatarImageUrl = account?.avatar_animation_url,
            saveSuccess = isSaving,
            paddingValues = paddingValues,
            communicationStyles = communicationStyles
        )
    }
}
