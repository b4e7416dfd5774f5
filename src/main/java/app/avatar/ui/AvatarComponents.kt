/*
 * Renders the assistant's main screen and its avatar in Jetpack Compose. ShowAvatar reads the
 * registry entry and picks one of three renderings: prebaked frames that hand over to a sprite
 * sheet, a photo driven by face landmarks, or a ring drawn by AvatarContent, which pulses and
 * tints with the speech state. AssistantScreen collects the view model's state flows and wires the
 * microphone and camera permission launchers. It places the chat panel in a bottom sheet with the
 * avatar stage behind it. Its LaunchedEffects turn view model event flows into local state that
 * opens the structured-content sheet and choice dialog, and send navigation requests to the
 * callbacks passed in.
 */
package app.avatar.ui

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetValue
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.material3.rememberStandardBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.audio.LevelMeter
import app.avatar.FaceLandmarks
import app.components.AvatarIntro
import app.components.StructuredContentSheet
import app.obralor.assistant.data.AvatarRegistry
import app.obralor.assistant.data.StructuredContent
import app.intents.SpeechState
import theme.Dimens
import app.visuals.AvatarOrb
import app.widgets.ChoiceDialog
import app.widgets.PhotoAvatar
import kotlinx.coroutines.launch
import java.io.File

/** The main assistant screen and its avatar; Java and compiled-form callers reach them as statics. */
object AvatarComponents {
/** Shows the avatar for [avatarId]: sprite sheet, animated photo or ring. */
@JvmStatic
@Composable
fun ShowAvatar(
    state: SpeechState,
    avatarId: String,
    audio: LevelMeter
) {
    // The entry's flags choose the branch below. isSprite is tested first, so it wins over
    // isPhoto. A photo entry without landmarks falls through to the ring.
    val def = AvatarRegistry.get(avatarId)
    val context = LocalContext.current

    // Sprite sheet mode
    if (def.isSprite) {
        // The prebaked frames play unless there are none, then the sprite sheet takes over
        var noPrebakedFrames by remember { mutableStateOf(false) }
        // noPrebakedFrames is held only in remember, so it starts false again whenever ShowAvatar enters
        // composition.
        if (!noPrebakedFrames) {
            // The callback sets noPrebakedFrames, so the intro leaves composition in the same
            // recomposition that brings in the sprite sheet.
            AvatarIntro(state, audio, Modifier.fillMaxSize(), { noPrebakedFrames = true })
        }
        if (noPrebakedFrames) {
            // This is the package-level AvatarContent, not the ring composable in this object. A
            // sprite entry must carry spriteAssetDir, because the !! throws when it is null.
            app.avatar.AvatarContent(state, def.spriteAssetDir!!, audio, Modifier.fillMaxSize())
        }
    } else if (def.isPhoto && def.landmarks != null) {
        // Photo mode — animated face overlay
        val landmarks = def.landmarks
        // A photo entry must carry packUrl, because the !! throws otherwise. The landmark values
        // are passed by position, so their order must match FaceLandmarks' parameters.
        PhotoAvatar(
            def.packUrl!!,
            FaceLandmarks(
                landmarks.leftEyeX, landmarks.leftEyeY,
                landmarks.rightEyeX, landmarks.rightEyeY,
                landmarks.eyeWidth, landmarks.eyeHeight,
                landmarks.mouthX, landmarks.mouthY,
                landmarks.mouthWidth, landmarks.mouthMaxHeight,
                Color(landmarks.skinColor)
            ),
            state,
            Modifier.fillMaxSize()
        )
    } else {
        // Ring mode
        AvatarContent(state = state, def = def)
    }
}

/**
 * Draws the ring mode: a clipped circle whose background is the ring, with the orb centred inside
 * it.
 */
@JvmStatic
@Composable
fun AvatarContent(
    state: SpeechState,
    def: AvatarRegistry.AvatarDef
) {
    val isSpeaking  = state == SpeechState.SPEAKING
    // Every state except IDLE counts as active, including SPEAKING.
    val isActive    = state != SpeechState.IDLE

    // While active but not speaking, the scale breathes from 1 to 1.06 over 1200 ms each way.
    val slowTransition = rememberInfiniteTransition(label = "avatar_slow_pulse")
    val slowScale by slowTransition.animateFloat(
        initialValue  = 1f,
        targetValue   = 1.06f,
        animationSpec = infiniteRepeatable(tween(1200), RepeatMode.Reverse),
        label         = "slow_scale"
    )
    // Two pulses run with different periods, 560 ms and 900 ms for a full round trip. Their sum
    // only repeats every 25200 ms, so the speaking motion looks irregular.
    val speechTransition = rememberInfiniteTransition(label = "avatar_speech")
    val speechFast by speechTransition.animateFloat(
        initialValue  = 0f,
        targetValue   = 1f,
        animationSpec = infiniteRepeatable(tween(280, easing = FastOutSlowInEasing), RepeatMode.Reverse),
        label         = "speech_fast"
    )
    val speechSlow by speechTransition.animateFloat(
        initialValue  = 0f,
        targetValue   = 1f,
        animationSpec = infiniteRepeatable(tween(450, easing = LinearOutSlowInEasing), RepeatMode.Reverse),
        label         = "speech_slow"
    )

    // The speaking scale ranges from 1 to 1.055. For example, speechFast 0.5 and speechSlow 1 give
    // 1 + 0.015 + 0.025 = 1.04.
    val speakingScale = 1f + speechFast * 0.03f + speechSlow * 0.025f
    // Speaking takes precedence over active; IDLE stays at 1.
    val scale = if (isSpeaking) speakingScale else if (isActive) slowScale else 1f
    // Extra ring thickness while speaking
    val ringPulse = if (isSpeaking) speechFast * 4 + speechSlow * 3 else 0f

    // Ring color per speech state, in the enum's declaration order
    val ringTarget = when (state.ordinal) {
        // The branches follow SpeechState ordinals 0 to 3. Reordering the constants changes which
        // state gets which colour, and a fifth constant would reach the throwing else branch.
        0 -> MaterialTheme.colorScheme.primaryContainer
        1 -> MaterialTheme.colorScheme.error.copy(alpha = 0.3f)
        2 -> MaterialTheme.colorScheme.tertiary.copy(alpha = 0.3f)
        3 -> MaterialTheme.colorScheme.primary.copy(alpha = 0.4f)
        else -> throw NoWhenBranchMatchedException()
    }
    // Changes of state fade between colours instead of switching at once.
    val ringColor by animateColorAsState(targetValue = ringTarget, label = "ring_color")
    val avatarColor = Color(def.color)

    // Only the size step changes the layout size: AvatarSize plus 16 dp, plus up to 7 dp of
    // ringPulse while speaking. scale is a drawing transform, so the pulse does not push
    // neighbouring layout.
    Box(
        modifier = Modifier
            .size(Dimens.AvatarSize + 16.dp + ringPulse.dp)
            .scale(scale)
            .clip(CircleShape)
            .background(ringColor),
        contentAlignment = Alignment.Center
    ) {
        AvatarOrb(state, avatarColor, null)
    }
}

/**
 * The main screen: the avatar stage with the chat sheet over it. [vm] null takes the navigation
 * entry's view model; [onOpenAccount] null leaves the account button without a target.
 */
@JvmStatic
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AssistantScreen(
    onOpenSettings: () -> Unit,
    onOpenHistory : () -> Unit,
    onOpenFeedback: () -> Unit,
    onNewChat     : () -> Unit,
    onOpenNotes   : () -> Unit,
    vm            : ChatViewModel?,
    onOpenAccount : (() -> Unit)?,
) {
    // A null vm takes the view model from the nearest ViewModelStoreOwner through Hilt, and a null
    // onOpenAccount becomes a no-op.
    val viewModel: ChatViewModel = vm ?: hiltViewModel()
    val openAccount = onOpenAccount ?: {}
    // Each collectAsState recomposes the screen whenever its flow emits.
    val messages by viewModel.messages.collectAsState()
    val account by viewModel.account.collectAsState()
    val audio by viewModel.audio.collectAsState()
    val isProcessing by viewModel.isProcessing.collectAsState()
    val speechState by viewModel.assistantController.mutableAssistantState.collectAsState()
    val avatarId by viewModel.avatarId.collectAsState()
    val errorMessage by viewModel.errorMessage.collectAsState()
    val statusText by viewModel.statusText.collectAsState()

    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    val listState = rememberLazyListState()

    // Microphone
    val micPermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission(),
        // A grant switches the voice loop on; a denial offers the app's settings page.
        MicrophonePermissionCallback(viewModel, scope, snackbarHostState, context)
    )
    // When permission is missing, the grant callback toggles the loop, so the first granted tap
    // starts listening.
    val toggleMic: () -> Unit = {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
            == PackageManager.PERMISSION_GRANTED
        ) {
            // With the permission already held, each tap toggles the voice loop directly.
            viewModel.toggleBot()
        } else {
            // Without the permission, the tap goes to the system prompt, and the callback handles
            // the result.
            micPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
        }
    }

    // Camera state: CameraLauncher sets both before any launch. Both are saved with the activity's
    // state, so a result that comes back to a recreated activity still finds its file.
    val photoFile = rememberSaveable { mutableStateOf<File?>(null) }
    val photoUri = rememberSaveable { mutableStateOf<android.net.Uri?>(null) }
    // The callback reads photoFile when the result arrives, not at composition. A failed or
    // cancelled capture is ignored.
    val takePictureLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { success ->
        if (success) photoFile.value?.let { viewModel.onPhotoCaptured(it) }
    }
    // A denial does nothing. A grant launches the camera with the URI CameraLauncher stored.
    val cameraPermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) photoUri.value?.let { takePictureLauncher.launch(it) }
    }
    // Each capture gets a new cache file and URI (and the sign-in token is kept for the reply).
    // Both are set before either launcher fires, so the result callback reads the photoFile that
    // photoUri points to.
    val cameraLauncher = CameraLauncher(context, viewModel, takePictureLauncher, cameraPermissionLauncher, photoFile, photoUri)
    // Listening stops before every camera launch, whether it comes from the button or from a
    // navigation request.
    val takePhoto: () -> Unit = {
        viewModel.stopListening()
        cameraLauncher()
    }

    // The sheet starts partly expanded, showing its 72 dp peek height.
    val sheetState = rememberStandardBottomSheetState(initialValue = SheetValue.PartiallyExpanded)
    val scaffoldState = rememberBottomSheetScaffoldState(bottomSheetState = sheetState)

    // The effect is keyed on the count, so it scrolls only when messages are added or removed, not
    // when one changes in place. The isNotEmpty guard avoids scrolling to lastIndex -1.
    LaunchedEffect(messages.size) {
        if (messages.isNotEmpty()) listState.animateScrollToItem(messages.lastIndex)
    }
    // showSnackbar suspends until the snackbar is dismissed, and only then is the error cleared. A
    // new errorMessage cancels this run before clearError, and the new run shows and clears the
    // newer message.
    LaunchedEffect(errorMessage) {
        errorMessage?.let {
            snackbarHostState.showSnackbar(it)
            viewModel.clearError()
        }
    }
    val lifecycleOwner = LocalLifecycleOwner.current
    LaunchedEffect(lifecycleOwner) {
        // The block runs each time the lifecycle reaches RESUMED, so onResume fires on every
        // return to the screen.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            viewModel.onResume()
        }
    }

    // Back collapses the expanded chat sheet
    val isSheetExpanded by remember {
        // derivedStateOf makes readers recompose only when the expanded flag flips, not on every
        // sheet state change.
        derivedStateOf { sheetState.currentValue == SheetValue.Expanded }
    }
    // Back is intercepted only while the sheet is expanded; otherwise it goes to the next handler.
    BackHandler(enabled = isSheetExpanded) {
        scope.launch { sheetState.partialExpand() }
    }

    // These are held in plain remember, so an open sheet or dialog is lost when the activity is
    // recreated.
    var structuredContent by remember { mutableStateOf<StructuredContent?>(null) }
    var choices by remember { mutableStateOf<List<String>?>(null) }
    var lastShownMessageId by remember { mutableStateOf<String?>(null) }

    // Opens structured content attached to the newest message once
    LaunchedEffect(messages.size) {
        val last = messages.lastOrNull() ?: return@LaunchedEffect
        val content = last.structuredContent ?: return@LaunchedEffect
        // The id check keeps one message's content from opening twice, for example when the list
        // shrinks and grows back to the same last message.
        if (last.id != lastShownMessageId) {
            lastShownMessageId = last.id
            structuredContent = content
        }
    }
    LaunchedEffect(Unit) {
        // The collection lasts as long as the screen. A newer request replaces whatever content is
        // open.
        viewModel.structuredContentRequests.collect { structuredContent = it }
    }
    LaunchedEffect(Unit) {
        // A new set of choices replaces any dialog already shown.
        viewModel.choiceEvents.collect { choices = it }
    }
    LaunchedEffect(Unit) {
        // The view model's navigation events; "take_photo" goes through the same path as the
        // in-panel camera button, so listening stops first.
        NavigationRequestCollector(viewModel, onOpenSettings, onOpenHistory, openAccount, onOpenNotes, onOpenFeedback, takePhoto).run()
    }
    // This collects the same flow as the collector above and reacts only to "new_chat".
    LaunchedEffect(Unit) {
        // A new conversation is also a fresh main screen.
        viewModel.navigationRequests.collect { if (it == "new_chat") onNewChat() }
    }

    // Only the top corners are rounded, so the sheet sits flush with the bottom edge.
    val sheetShape = RoundedCornerShape(
        topStart    = 20.dp,
        topEnd      = 20.dp,
        bottomEnd   = 0.dp,
        bottomStart = 0.dp
    )

    // The chat panel lives in the sheet, and the stage behind it receives the scaffold's padding
    // so it clears the peek height.
    BottomSheetScaffold(
        sheetContent = {
            ChatPanel(listState, viewModel, toggleMic, takePhoto, messages, isProcessing, speechState)
        },
        scaffoldState   = scaffoldState,
        sheetPeekHeight = 72.dp,
        sheetShape      = sheetShape,
        sheetDragHandle = {
            BottomSheetDefaults.DragHandle(
                modifier = Modifier.clickable {
                    scope.launch {
                        // isSheetExpanded is read at click time, so the handle toggles between
                        // partly expanded and expanded.
                        if (isSheetExpanded) sheetState.partialExpand() else sheetState.expand()
                    }
                }
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        content = { padding ->
            AssistantStage(
                padding, statusText, viewModel, toggleMic, account,
                openAccount, onOpenHistory, onOpenSettings,
                speechState, avatarId, audio
            )
        }
    )

    // The sheet shows while structuredContent is set, and dismissing it clears the state.
    structuredContent?.let { content ->
        StructuredContentSheet(
            content,
            { structuredContent = null },
            { checked -> viewModel.onStructuredAction(content, checked) },
            if (content.noteId != null) {
                {
                    // The note id is read again from the current state at click time, and the
                    // sheet closes after the note opens.
                    structuredContent?.noteId?.let { viewModel.openNote(it) }
                    structuredContent = null
                }
            } else {
                null
            }
        )
    }

    // The dialog shows while choices is set.
    choices?.let { items ->
        ChoiceDialog(
            items,
            { choices = null },
            { choice ->
                viewModel.onChoiceSelected(choice)
                // A pick reports the choice and then closes the dialog; a dismissal only closes
                // it.
                choices = null
            }
        )
    }
}
}
