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

@Composable
fun ProfileScreen(
    onBack: () -> Unit,
    onOpenAvatarGallery: () -> Unit,
    onOpenNotes: (() -> Unit)?,
    onLogout: () -> Unit,
    viewModel: ProfileEditViewModel? = null,
    onOpenFeedback: (() -> Unit)? = null
) {
    // Null takes the navigation entry's view model.
    val viewModel = viewModel ?: hiltViewModel<ProfileEditViewModel>()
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
    val saveSuccess by viewModel.saveSuccess.collectAsState()
    // The error as a State, for the snackbar with "Retry" below.
    val errorMessageState = viewModel.errorMessage.collectAsState()

    // Keyed on the message, so each new non-null text restarts this effect. showSnackbar suspends
    // until it is dismissed, and the message is cleared only then, so the same text can show again
    // later. Its "Retry" loads the account again.
    LaunchedEffect(errorMessage) {
        RetryLoadSnackbar(errorMessageState, snackbarHostState, viewModel).invoke()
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
        // The form takes the states and calls the view model itself (its edits, the style chips
        // over communicationStyles, Save); Back leaves, the notes button opens the notes.
        ProfileEditScreen(
            onAvatarClick = onOpenAvatarGallery,
            viewModel = viewModel,
            onBack = onBack,
            onOpenNotes = { onOpenNotes?.invoke() },
            accountState = viewModel.account.collectAsState(),
            isLoading = viewModel.isLoading.collectAsState(),
            displayNameState = viewModel.displayName.collectAsState(),
            assistantNameState = viewModel.assistantName.collectAsState(),
            occupationState = viewModel.occupation.collectAsState(),
            communicationStyleState = viewModel.communicationStyle.collectAsState(),
            languageState = viewModel.preferredLanguage.collectAsState(),
            voiceState = viewModel.preferredVoice.collectAsState(),
            saveSuccessState = viewModel.saveSuccess.collectAsState(),
            onLogout = onLogout,
            onOpenFeedback = onOpenFeedback
        )(paddingValues)
    }
}
