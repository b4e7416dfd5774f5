/*
 * Composes the main chat screen as stacked layers in one Box: an optional background avatar, a top
 * row of icon buttons, a status column, and a floating microphone button drawn last. All changing
 * input comes from MutableState holders and the view model, so reading their values during
 * composition makes the screen recompose when any of them change. Whether the selected avatar is a
 * photo or a sprite decides where the avatar is drawn, how the column is aligned, whether the
 * greeting appears and how large the icons are. Button clicks only forward to the supplied
 * callbacks or to the view model.
 */
package app.avatar.ui

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.MicOff
import androidx.compose.material.icons.filled.Spa
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.intents.SpeechState
import theme.Spacing
import widgets.AvatarStatus

/**
 * Holds the screen's state and callbacks so invoke can be called as a composable with only the
 * scaffold padding; the states belong to the caller and are only read here, never written.
 */
internal class ChatScreenContent(
    private val avatarId: MutableState<String>,
    private val viewModel: ChatViewModel,
    private val onToggleMic: () -> Unit,
    private val speechState: MutableState<SpeechState>,
    private val onOpenSettings: () -> Unit,
    private val onOpenHistory: () -> Unit,
    private val onOpenAccount: () -> Unit,
    private val isPreparing: MutableState<Boolean>,
    private val isReady: MutableState<Boolean>,
    private val statusText: MutableState<String>
) {
    /**
     * Receives the inner padding of the surrounding scaffold, which is applied to the whole Box so
     * every layer is inset by it.
     */
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // Looked up again on every recomposition, so a change to avatarId swaps the avatar and the
        // layout on the next recomposition.
        val selectedAvatar = app.obralor.assistant.data.AvatarRegistry.get(avatarId.value)
        // Photo or sprite avatars are drawn as the Box background; any other kind is drawn inside
        // the column instead, so exactly one ShowAvatar call runs per composition.
        val hasAvatar = selectedAvatar.isPhoto || selectedAvatar.isSprite

        // Logs on every recomposition of this content, not only on the first render.
        Log.d(
            "CHAT",
            "MainScreen render: avatarId=${avatarId.value} isSprite=${selectedAvatar.isSprite} isPhoto=${selectedAvatar.isPhoto} name=${selectedAvatar.name}"
        )

        // Children are drawn in declaration order, so the icon row, the text column and finally
        // the microphone button sit on top of the avatar.
        Box(modifier = Modifier
            .fillMaxSize()
            .padding(padding)) {
            // Photo and sprite avatars are drawn behind the controls
            if (hasAvatar) {
                AvatarComponents.ShowAvatar(
                    state = speechState.value,
                    avatarId = avatarId.value,
                    audio = viewModel.audio.value
                )
            }

            // Status bar insets are added on top of the scaffold padding so the icons stay below
            // the system bar; SpaceEvenly spreads the settings button and the grouped right-hand
            // buttons across the width.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .windowInsetsPadding(WindowInsets.statusBars)
                    .padding(horizontal = Spacing.screenPadding, vertical = Spacing.screenPadding)
                    .align(Alignment.TopCenter),
                horizontalArrangement = Arrangement.SpaceEvenly
            ) {
                IconButton(onClick = onOpenSettings) {
                    // Icons are 24 dp over a background avatar and 22 dp otherwise; each button
                    // below repeats the same rule.
                    val iconSettingsModifier = Modifier.size(if (hasAvatar) 24.dp else 22.dp)
                    Icon(
                        Icons.Filled.Spa,
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.9f),
                        modifier = iconSettingsModifier
                    )
                }
                Row {
                    // remember keyed on viewModel keeps one click lambda across recompositions and
                    // rebuilds it only when a different view model is passed.
                    IconButton(onClick = remember(viewModel) { { viewModel.startNewChat() } }) {
                        val iconNewChatModifier = Modifier.size(if (hasAvatar) 24.dp else 22.dp)
                        Icon(
                            Icons.Filled.Edit,
                            contentDescription = null,
                            tint = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.9f),
                            modifier = iconNewChatModifier
                        )
                    }
                    IconButton(onClick = onOpenHistory) {
                        val iconHistoryModifier = Modifier.size(if (hasAvatar) 24.dp else 22.dp)
                        Icon(
                            Icons.Filled.History,
                            contentDescription = null,
                            tint = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.9f),
                            modifier = iconHistoryModifier
                        )
                    }
                    IconButton(onClick = onOpenAccount) {
                        val iconCloseModifier = Modifier.size(if (hasAvatar) 24.dp else 22.dp)
                        Icon(
                            Icons.Filled.Close,
                            contentDescription = null,
                            tint = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.9f),
                            modifier = iconCloseModifier
                        )
                    }
                }
            }

            // Fills the whole Box, so with a background avatar the status text sits at the bottom,
            // and without one the avatar, greeting and status are centered as a group.
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = if (hasAvatar) Arrangement.Bottom else Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Mirror of the background branch above, so for any value of hasAvatar exactly one
                // of the two ShowAvatar calls runs.
                if (!hasAvatar) {
                    AvatarComponents.ShowAvatar(
                        state = speechState.value,
                        avatarId = avatarId.value,
                        audio = viewModel.audio.value
                    )
                }
                Spacer(modifier = Modifier.height(Spacing.screenPadding))

                // The greeting appears only in the centered layout, when there is no background
                // avatar.
                if (!hasAvatar) {
                    Text(
                        text = "Hi! How can I help?",
                        color = MaterialTheme.colorScheme.onBackground,
                        style = MaterialTheme.typography.headlineSmall
                    )
                    Spacer(modifier = Modifier.height(Spacing.itemGap))
                }
                AvatarStatus(speechState.value, null)
                // Shown while preparation runs and hidden as soon as isReady turns true, even if
                // isPreparing is still true.
                if (isPreparing.value && !isReady.value) {
                    Spacer(modifier = Modifier.height(Spacing.itemGap))
                    Text(
                        text = "Preparing\u2026",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelMedium
                    )
                }
                // A blank or whitespace-only status hides both the text and its spacer; longer
                // text is cut to two lines.
                if (statusText.value.isNotBlank()) {
                    Spacer(modifier = Modifier.height(Spacing.itemGap))
                    val savedStatusText = statusText.value
                    val stateColor = MaterialTheme.colorScheme.onSurfaceVariant
                    Text(
                        text = savedStatusText,
                        modifier = Modifier.padding(horizontal = Spacing.textPadding),
                        color = stateColor,
                        maxLines = 2,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }

            // collectAsState subscribes to the flow while this content stays in composition and
            // recomposes the button whenever the listening state changes.
            val listeningState = viewModel.listeningState.collectAsState()
            // Drawn last, above the avatar and the text column. The click lambda is rebuilt only
            // when onToggleMic changes.
            FloatingActionButton(
                onClick = remember(onToggleMic) { { onToggleMic() } },
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 96.dp)
                    .size(72.dp),
                shape = CircleShape,
                // Red while listening, orange while paused, theme primary when off
                containerColor = when (listeningState.value) {
                    BotState.ACTIVE -> Color(0xFFE53935)
                    BotState.PAUSED -> Color(0xFFFF9800)
                    BotState.OFF -> MaterialTheme.colorScheme.primary
                }
            ) {
                // Only the off state shows the crossed-out microphone; active and paused both show
                // the plain icon and differ only in color.
                Icon(
                    imageVector = if (listeningState.value == BotState.OFF) Icons.Filled.MicOff else Icons.Filled.Mic,
                    contentDescription = null
                )
            }
        }
    }
}
