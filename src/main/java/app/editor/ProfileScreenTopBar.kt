package app.editor

import androidx.compose.runtime.Composable
import headers.ScreenHeader

/** The account screen's top bar: back arrow and "Account". */
@Composable
fun ProfileScreenTopBar(onBack: () -> Unit) {
    ScreenHeader("Account", onBack)
}
