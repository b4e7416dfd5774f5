package app.privacy

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import headers.ScreenHeader

/**
 * The "Privacy & Data" page (route Privacy): header with back, then the eight cards and the
 * contact line of [PrivacySections] in a scrolling column.
 */
@Composable
fun PrivacyScreen(onBack: () -> Unit) {
    Scaffold(topBar = { ScreenHeader("Privacy & Data", onBack) }) { padding ->
        PrivacySections.PrivacyContent(padding)
    }
}

/** A back-arrow action button. */
@Composable
fun ActionContent(onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
    }
}
