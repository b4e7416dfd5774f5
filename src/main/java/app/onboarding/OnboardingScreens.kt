/*
 * Provides stateless Compose screens for onboarding steps, each laid out as a title, a subtitle,
 * one input control and a Continue button. None of them keeps state: the current value comes in as
 * a parameter and each change goes out through a callback, so the caller owns the answers and must
 * pass the updated value back for the control to show it. Only TextInputStep can disable its
 * button; the others call onNext whatever the selection. avatarNames and avatarColors are parallel
 * lists read by the same index.
 */
@file:JvmName("OnboardingScreens")

package app.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import components.PrimaryButton
import theme.Spacing

/**
 * Position in this list is the avatar identity that AvatarStep reports, so reordering it changes
 * what stored indices mean and must be mirrored in avatarColors.
 */
val avatarNames = listOf("Default", "Luna", "Atlas", "Nova", "Echo")

// ARGB colour for each entry of avatarNames
val avatarColors = listOf(
    0xFF42A5F5,
    0xFFAB47BC,
    0xFF26A69A,
    0xFFEF5350,
    0xFFFFA726
)

/**
 * Selection is an Int index into avatarNames rather than a name; onSelect gets the tapped chip's
 * index.
 */
@Composable
fun AvatarStep(selectedIndex: Int, onSelect: (Int) -> Unit, onNext: () -> Unit) {
    Column {
        Text("Choose your avatar", style = MaterialTheme.typography.headlineMedium)
        Spacer(Modifier.height(Spacing.small))
        Text(
            "Pick a look for your assistant",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium
        )
        Spacer(Modifier.height(Spacing.large))
        // Three fixed columns in a box 240 dp high: the five names fill one full row of three and
        // a second row of two.
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = Modifier.height(240.dp),
            verticalArrangement = Arrangement.spacedBy(Spacing.medium),
            horizontalArrangement = Arrangement.spacedBy(Spacing.medium)
        ) {
            // A selectedIndex outside 0 until size, such as -1, leaves every chip unselected.
            items(avatarNames.size) { index ->
                FilterChip(
                    selected = index == selectedIndex,
                    onClick = { onSelect(index) },
                    label = { Text(avatarNames[index]) }
                )
            }
        }
        Spacer(Modifier.height(Spacing.large))
        PrimaryButton("Continue", onNext)
    }
}

/**
 * Picks among plain strings by equality, so a selected value missing from options highlights
 * nothing, and duplicate options would highlight together.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ChoiceStep(
    title: String, subtitle: String, options: List<String>, selected: String,
    onSelect: (String) -> Unit, onNext: () -> Unit
) {
    Column {
        Text(title, style = MaterialTheme.typography.headlineMedium)
        Spacer(Modifier.height(Spacing.small))
        Text(
            subtitle,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium
        )
        Spacer(Modifier.height(Spacing.large))
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(Spacing.small),
            verticalArrangement = Arrangement.spacedBy(Spacing.small)
        ) {
            // Chips wrap to a new line once the row width runs out.
            options.forEach { option ->
                FilterChip(
                    selected = option == selected,
                    onClick = { onSelect(option) },
                    label = { Text(option) }
                )
            }
        }
        Spacer(Modifier.height(Spacing.large))
        PrimaryButton("Continue", onNext)
    }
}

/**
 * buttonLabel defaults to Continue and can be overridden per step.
 */
@Composable
fun TextInputStep(
    title: String, subtitle: String, value: String, placeholder: String,
    onValueChange: (String) -> Unit, onNext: () -> Unit,
    isOptional: Boolean, buttonLabel: String = "Continue"
) {
    Column {
        Text(title, style = MaterialTheme.typography.headlineMedium)
        Spacer(Modifier.height(Spacing.small))
        Text(
            subtitle,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium
        )
        Spacer(Modifier.height(Spacing.large))
        // singleLine keeps Enter from inserting line breaks into the answer.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            placeholder = { Text(placeholder) },
            modifier = Modifier.fillMaxWidth(),
            singleLine = true,
            shape = MaterialTheme.shapes.medium
        )
        Spacer(Modifier.height(Spacing.large))
        // Required steps block on blank input: "  " disables the button, while an optional step
        // enables it even when empty.
        PrimaryButton(buttonLabel, onNext, enabled = isOptional || value.isNotBlank())
    }
}

/**
 * The switch state lives in the caller; onToggle receives the new checked value, and the label
 * beside it follows enabled.
 */
@Composable
fun ScreenContextStep(enabled: Boolean, onToggle: (Boolean) -> Unit, onNext: () -> Unit) {
    Column {
        Text("Screen context", style = MaterialTheme.typography.headlineMedium)
        Spacer(Modifier.height(Spacing.small))
        Text(
            "Allow the assistant to understand what's on your screen? This uses Accessibility APIs — no screenshots are taken.",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium
        )
        Spacer(Modifier.height(Spacing.large))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(if (enabled) "Enabled" else "Disabled", style = MaterialTheme.typography.bodyLarge)
            Switch(checked = enabled, onCheckedChange = onToggle)
        }
        Spacer(Modifier.height(Spacing.small))
        Text(
            "You can change this later in Settings → Privacy",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
        )
        Spacer(Modifier.height(Spacing.large))
        PrimaryButton("Continue", onNext)
    }
}
