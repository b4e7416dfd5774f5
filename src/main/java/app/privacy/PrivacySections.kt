/*
 * Builds the privacy screen's explanatory text as eight composable lambdas, each a titled
 * paragraph, plus a ninth lambda that stacks them in cards inside one scrolling column. Each
 * section lambda has a ColumnScope receiver, so it can be handed straight to AppCard as its
 * content. Each one draws a Column padded by Dimens.ContentPadding, with a titleMedium heading, a
 * Dimens.TextSpacing gap and an onSurfaceVariant bodyMedium paragraph. PrivacyContent takes the
 * PaddingValues given by its caller and lays the cards out in a fixed order, with no state shared
 * between sections.
 */
package app.privacy

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.PaddingValues
import theme.Dimens
import app.ui.AppCard

// Card contents of the privacy screen and the scrolling content that lists them.
internal object PrivacySections {

    /**
     * Because this is a val and not a fun, the object creates the lambda once and PrivacyContent
     * passes that same value to AppCard. The ColumnScope receiver type is what lets the call at
     * the end of the file compile.
     */
    val ZeroCollection: @Composable ColumnScope.() -> Unit = {
        Column(modifier = Modifier.padding(Dimens.ContentPadding), horizontalAlignment = Alignment.Start) {
            Text(
                "Zero Data Collection",
                style = MaterialTheme.typography.titleMedium,
            )
            // The Dimens.TextSpacing gap between heading and body is repeated in all eight
            // sections, so changing it here alone would make this card look different from the
            // rest.
            Spacer(modifier = Modifier.height(Dimens.TextSpacing))
            Text(
                "Your personal data belongs only to you. Contacts, messages, files, " +
                    "notes, memory, and chat history \u2014 everything stays on your device. " +
                    "Our server never stores your personal information.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }

    val Voice: @Composable ColumnScope.() -> Unit = {
        Column(modifier = Modifier.padding(Dimens.ContentPadding), horizontalAlignment = Alignment.Start) {
            Text("Voice Data", style = MaterialTheme.typography.titleMedium)
            // Same heading-to-body spacing as every other section.
            Spacer(modifier = Modifier.height(Dimens.TextSpacing))
            // The body uses onSurfaceVariant so it reads as secondary to the default-coloured
            // heading above.
            Text(
                "Speech recognition runs through Android's built-in engine on your device. " +
                    "We never receive, record, or store your voice. Only the recognized text " +
                    "is sent to get an AI response.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }

    val OnDeviceStorage: @Composable ColumnScope.() -> Unit = {
        Column(modifier = Modifier.padding(Dimens.ContentPadding), horizontalAlignment = Alignment.Start) {
            Text("On-Device Storage", style = MaterialTheme.typography.titleMedium)
            // Same TextSpacing gap as the other sections.
            Spacer(modifier = Modifier.height(Dimens.TextSpacing))
            Text(
                "Notes, checklists, chat history, and your personal memory are stored " +
                    "in a local database on your phone. If you delete the app, all data is gone. " +
                    "We have no backups of your data.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }

    val StatelessServer: @Composable ColumnScope.() -> Unit = {
        Column(modifier = Modifier.padding(Dimens.ContentPadding), horizontalAlignment = Alignment.Start) {
            Text("Stateless Server", style = MaterialTheme.typography.titleMedium)
            // Same TextSpacing gap as the other sections.
            Spacer(modifier = Modifier.height(Dimens.TextSpacing))
            Text(
                "The backend is a transparent proxy: it receives your text query, " +
                    "forwards it to the AI model, and returns the answer. No logs, " +
                    "no message history, no user profiles on our side.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }

    val ContactsAndCalls: @Composable ColumnScope.() -> Unit = {
        Column(modifier = Modifier.padding(Dimens.ContentPadding), horizontalAlignment = Alignment.Start) {
            Text("Contacts & Calls", style = MaterialTheme.typography.titleMedium)
            Spacer(modifier = Modifier.height(Dimens.TextSpacing))
            // The \" escapes put literal double quotes around the spoken example inside the Kotlin
            // string.
            Text(
                "When you say \"call Mom\", the app looks up the contact locally and " +
                    "makes the call through your phone. Contact names, numbers, and " +
                    "messages never reach our server. Calls and SMS always require your confirmation.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }

    val CameraAndPhotos: @Composable ColumnScope.() -> Unit = {
        Column(modifier = Modifier.padding(Dimens.ContentPadding), horizontalAlignment = Alignment.Start) {
            Text("Camera & Photos", style = MaterialTheme.typography.titleMedium)
            // Same TextSpacing gap as the other sections.
            Spacer(modifier = Modifier.height(Dimens.TextSpacing))
            Text(
                "Photos taken for vision analysis are sent to the AI model for description, " +
                    "but are not stored on our server. The camera is only activated when " +
                    "you explicitly request it.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }

    val LocationAndDevice: @Composable ColumnScope.() -> Unit = {
        Column(modifier = Modifier.padding(Dimens.ContentPadding), horizontalAlignment = Alignment.Start) {
            Text("Location & Device Info", style = MaterialTheme.typography.titleMedium)
            // Same TextSpacing gap as the other sections.
            Spacer(modifier = Modifier.height(Dimens.TextSpacing))
            Text(
                "Location, battery, and network data are queried only when you ask and " +
                    "are processed entirely on your device. This information is never sent " +
                    "to our server.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }

    val Permissions: @Composable ColumnScope.() -> Unit = {
        Column(modifier = Modifier.padding(Dimens.ContentPadding), horizontalAlignment = Alignment.Start) {
            Text("Permissions", style = MaterialTheme.typography.titleMedium)
            Spacer(modifier = Modifier.height(Dimens.TextSpacing))
            // Escaped quotes again mark a spoken phrase. The four + pieces form one paragraph.
            Text(
                "Each permission is used for a specific feature: microphone for voice, " +
                    "contacts for calls, camera for vision, location for \"Where am I?\". " +
                    "Nothing is accessed in the background. You can revoke any permission " +
                    "at any time in Android Settings.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }

    /**
     * Modifier order decides what scrolls. The caller's padding comes before verticalScroll, so it
     * stays fixed, while Dimens.ContentPadding comes after it and moves with the cards. For
     * example, with a 64dp top inset and, say, a 16dp ContentPadding, the first card starts 80dp
     * down at rest, and only the 16dp scrolls away. rememberScrollState keeps the scroll position
     * across recompositions.
     */
    val PrivacyContent: @Composable (PaddingValues) -> Unit = { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .padding(Dimens.ContentPadding),
            horizontalAlignment = Alignment.Start,
        ) {
            // Cards appear in call order, and each is followed by a ContentPadding spacer. Adding
            // a section means adding both an AppCard line and its spacer to keep the spacing even.
            AppCard(content = ZeroCollection)
            Spacer(modifier = Modifier.height(Dimens.ContentPadding))
            AppCard(content = Voice)
            Spacer(modifier = Modifier.height(Dimens.ContentPadding))
            AppCard(content = OnDeviceStorage)
            Spacer(modifier = Modifier.height(Dimens.ContentPadding))
            AppCard(content = StatelessServer)
            Spacer(modifier = Modifier.height(Dimens.ContentPadding))
            AppCard(content = ContactsAndCalls)
            Spacer(modifier = Modifier.height(Dimens.ContentPadding))
            AppCard(content = CameraAndPhotos)
            Spacer(modifier = Modifier.height(Dimens.ContentPadding))
            AppCard(content = LocationAndDevice)
            Spacer(modifier = Modifier.height(Dimens.ContentPadding))
            AppCard(content = Permissions)
            // This spacer separates the last card from the footer line, matching the gap between
            // cards.
            Spacer(modifier = Modifier.height(Dimens.ContentPadding))
            // The footer sits outside any card and uses the smaller bodySmall style, but it is
            // still inside the scrolling column, so it is only reached after scrolling past all
            // eight cards.
            Text(
                "Contact: hello@app.example",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
