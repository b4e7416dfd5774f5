@file:JvmName("AvatarComposeBridges")

package app.avatar

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow

// Material calls of the compiled app/avatar lambdas that Java cannot name (mangled names).

/** A one-line title, cut with an ellipsis. */
@Composable
fun titleText(text: String) {
    Text(text, maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.titleLarge)
}

/** Plain text in the current text style. */
@Composable
fun plainText(text: String) {
    Text(text)
}

/** The back arrow icon. */
@Composable
fun backIcon() {
    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
}

/** A top app bar with only a navigation icon. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun navigationTopAppBar(navigationIcon: @Composable () -> Unit) {
    TopAppBar(title = {}, navigationIcon = navigationIcon)
}
