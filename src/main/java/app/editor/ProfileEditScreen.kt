/*
 * Builds a scrolling profile editor in Compose, shown by calling the class with the padding that
 * the surrounding layout provides. Each value on screen is read from a State given to the
 * constructor, and each edit or tap goes out through ProfileEditViewModel or a navigation
 * callback. The screen itself holds no copy of the data, so a change appears only after it comes
 * back through those States. Reading each State's value during composition makes the screen redraw
 * whenever that State changes.
 */
package app.editor

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.obralor.assistant.data.AccountData
import app.avatar.AvatarRenderer
import theme.Dimens
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.currentComposer
import ui.chat.ScreenContentLambda

/**
 * Holds no state of its own beyond its constructor arguments. The two nullable callbacks default
 * to null, and the matching buttons appear only when a caller passes them.
 */
class ProfileEditScreen(
    private val onAvatarClick: () -> Unit,
    private val viewModel: ProfileEditViewModel,
    private val onBack: () -> Unit,
    private val onOpenNotes: () -> Unit,
    private val accountState: State<AccountData?>,
    private val isLoading: State<Boolean>,
    private val displayNameState: State<String>,
    private val assistantNameState: State<String>,
    private val occupationState: State<String>,
    private val communicationStyleState: State<String>,
    private val languageState: State<String?>,
    private val voiceState: State<String?>,
    private val saveSuccessState: State<Boolean>,
    private val onLogout: (() -> Unit)? = null,
    private val onOpenFeedback: (() -> Unit)? = null
) {
    /**
     * Draws the whole screen on every recomposition. ExperimentalLayoutApi is opted in only
     * because the communication-style chips use FlowRow.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // The order of modifiers matters here. The outer padding and imePadding shrink the
        // scrolling area first, so the soft keyboard never covers it. The inner spacingMedium
        // padding comes after verticalScroll, so the margin scrolls along with the content.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .imePadding()
                .verticalScroll(rememberScrollState())
                .padding(Dimens.spacingMedium),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Avatar
            Box(
                modifier = Modifier
                    .clickable { onAvatarClick() }
            ) {
                // May be null, for example before the account loads. In that case avatar_id is
                // passed to the renderer as null.
                val account = accountState.value
                AvatarRenderer.renderAvatar(account?.avatar_id, Modifier, currentComposer, 0)
                // Edit badge at the bottom-end corner of the avatar
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .offset((-4).dp, (-4).dp)
                        .size(32.dp)
                        .clip(CircleShape)
                        .background(MaterialTheme.colorScheme.primary),
                    contentAlignment = Alignment.Center
                ) {
                    // The badge is purely visual: the enclosing Box holds the click handler, so a
                    // tap on the badge or on the avatar calls onAvatarClick the same way.
                    Icon(Icons.Filled.Edit, contentDescription = "Change avatar", modifier = Modifier.size(16.dp), tint = MaterialTheme.colorScheme.onPrimary)
                }
            }
            // Gives the same gap below the avatar whether the form or the spinner follows.
            Spacer(modifier = Modifier.height(Dimens.spacingLarge))

            // While loading, the spinner replaces only the form and Save. The avatar and the Back
            // and Notes buttons stay visible either way.
            if (isLoading.value) {
                // Takes the place of every field and the Save button until isLoading becomes
                // false.
                CircularProgressIndicator()
            } else {
                // Display name
                OutlinedTextField(
                    value = displayNameState.value,
                    onValueChange = { viewModel.onDisplayNameChange(it) },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Display name") },
                    singleLine = true
                )
                // The field above is controlled: it shows only what displayNameState holds. A
                // typed character appears only once onDisplayNameChange has updated that State; if
                // it never does, the text stays the same.
                Spacer(modifier = Modifier.height(Dimens.spacingSmall))

                // Assistant name
                OutlinedTextField(
                    value = assistantNameState.value,
                    onValueChange = { viewModel.onAssistantNameChange(it) },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Assistant name") },
                    singleLine = true
                )
                // Assistant name follows the same controlled pattern, through
                // onAssistantNameChange and assistantNameState.
                Spacer(modifier = Modifier.height(Dimens.spacingSmall))

                // Occupation
                OutlinedTextField(
                    value = occupationState.value,
                    onValueChange = { viewModel.onOccupationChange(it) },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Occupation") },
                    singleLine = true
                )
                // The larger gap and the divider set the three free-text fields apart from the
                // chip selectors below.
                Spacer(modifier = Modifier.height(Dimens.spacingMedium))
                HorizontalDivider()

                // Communication style
                Spacer(modifier = Modifier.height(Dimens.spacingMedium))
                // Modifier.align overrides the Column's centre alignment, so this heading sits at
                // the left edge while the fields stay full width.
                Text(
                    text = "Communication style",
                    modifier = Modifier.align(Alignment.Start),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.labelLarge
                )
                Spacer(modifier = Modifier.height(Dimens.spacingSmall))
                // FlowRow wraps chips onto a new line when they don't fit the width, so the number
                // of styles is not limited by screen size.
                FlowRow(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(Dimens.spacingSmall)) {
                    // One chip per entry of communicationStyles, selected when the style equals
                    // its stored value; a tap sets it (ScreenContentLambda kind 1).
                    ScreenContentLambda(1, viewModel, communicationStyleState)(this, currentComposer, 0)
                }
                // Separates the style chips from the Language heading that follows.
                Spacer(modifier = Modifier.height(Dimens.spacingMedium))

                // Language
                Text(
                    text = "Language",
                    modifier = Modifier.align(Alignment.Start),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.labelLarge
                )
                Spacer(modifier = Modifier.height(Dimens.spacingSmall))
                // Unlike the style chips, these sit in a plain Row that does not wrap, so every
                // option must fit on one line.
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(Dimens.spacingSmall)) {
                    // Each pair holds the code that is stored and the label that is shown. Only
                    // the code is sent to the view model.
                    val languageOptions = listOf("ru" to "\u0420\u0443\u0441\u0441\u043a\u0438\u0439", "en" to "English")
                    languageOptions.forEach { (code, label) ->
                        val selected = languageState.value == code
                        // A chip is selected when languageState equals its code. For example, "en"
                        // highlights the second chip. A null state, or a code not in this list,
                        // leaves both chips unselected. Tapping the chip that is already selected
                        // sends the same code again, so this screen offers no way to clear the
                        // choice.
                        FilterChip(
                            selected = selected,
                            onClick = { viewModel.setPreferredLanguage(code) },
                            label = { Text(label) }
                        )
                    }
                }
                // Separates the language chips from the voice section below.
                Spacer(modifier = Modifier.height(Dimens.spacingMedium))

                // Voice
                Text(
                    text = "Assistant voice",
                    modifier = Modifier.align(Alignment.Start),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.labelLarge
                )
                Spacer(modifier = Modifier.height(Dimens.spacingSmall))
                // Voice uses the same layout and rules as Language, this time with languageState
                // replaced by voiceState.
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(Dimens.spacingSmall)) {
                    // "female" and "male" are the codes passed to setPreferredVoice; "Female" and
                    // "Male" are only the visible labels.
                    val voiceOptions = listOf("female" to "Female", "male" to "Male")
                    voiceOptions.forEach { (code, label) ->
                        val selected = voiceState.value == code
                        // When voiceState is null, neither chip is highlighted until the user
                        // picks one.
                        FilterChip(
                            selected = selected,
                            onClick = { viewModel.setPreferredVoice(code) },
                            label = { Text(label) }
                        )
                    }
                }

                // Save button
                Spacer(modifier = Modifier.height(Dimens.spacingLarge))
                // Save is disabled while saveSuccessState is true, so repeated taps cannot call
                // save again until that state goes back to false.
                Button(
                    onClick = { viewModel.save() },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !saveSuccessState.value,
                    // "Saved" after a save until the next edit, else "Save changes".
                    content = SaveButtonContent(saveSuccessState, 0) as @Composable RowScope.() -> Unit
                )
            }

            // Everything from here down draws in both branches of the loading check.
            Spacer(modifier = Modifier.height(Dimens.spacingMedium))
            HorizontalDivider()
            Spacer(modifier = Modifier.height(Dimens.spacingSmall))
            // Back and Notes sit outside the loading branch and never wait on saveSuccessState, so
            // they work during loading and saving alike.
            OutlinedButton(onClick = onBack) {
                // onBack is passed straight to the button, so the screen adds no handling of its
                // own before leaving.
                Text("Back")
            }
            Spacer(modifier = Modifier.height(Dimens.spacingSmall))
            // The button content comes from notesButtonContent, while the tap goes straight to
            // onOpenNotes.
            OutlinedButton(onClick = onOpenNotes, content = notesButtonContent)
            // The spacer sits inside the let, so no empty gap is left when onOpenFeedback is null.
            onOpenFeedback?.let {
                Spacer(modifier = Modifier.height(Dimens.spacingSmall))
                OutlinedButton(onClick = it) {
                    Text("Send Feedback")
                }
            }
            // The last button appears only when onLogout is given, and its spacer is skipped
            // together with it.
            onLogout?.let {
                Spacer(modifier = Modifier.height(Dimens.spacingSmall))
                OutlinedButton(onClick = it, content = logoutButtonContent)
            }
        }
    }
}
