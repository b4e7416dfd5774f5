/*
 * Builds the feedback form screen from a FeedbackViewModel, either the one passed in or one
 * obtained through Hilt. The view model's sending flag, chosen type and error are collected into
 * state here. The chip row and the form are ContentLambda objects built from that state and
 * invoked inside the Scaffold's column. Each success event from sent clears the text field and
 * shows a thank-you snackbar. Each error is shown once and then reset in the view model.
 */
package feedback

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import content.ContentLambda
import content.FeedbackViewModel
import headers.ScreenHeader
import theme.Spacing

/** The form's type chips; the chosen one, lower-cased, is the feedback's type. */
val feedbackTypes = listOf("Bug", "Feature", "Other")

/**
 * The feedback form (route Feedback): header with back (and, where given, buttons to the history
 * and the settings), the type chips (content.ContentLambda's chip row), and the form
 * (content.ContentLambda kind 0: text field, "Send Feedback", the support address). A sent
 * feedback empties the field; the outcome shows in a snackbar.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FeedbackScreen(
    onBack: () -> Unit,
    onOpenHistory: (() -> Unit)? = null,
    onSettings: (() -> Unit)? = null,
    viewModel: FeedbackViewModel? = null,
) {
    // A null viewModel means the screen resolves its own through Hilt.
    val vm = viewModel ?: hiltViewModel()
    // The typed text is held here and passed to the form, so a sent event can empty it.
    val feedbackText = remember { mutableStateOf("") }
    val sending = vm.isSending.collectAsState()
    val type = vm.feedbackType.collectAsState()
    val error = vm.error.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }
    // Keyed on vm, so the collector starts once per view model and keeps listening for every
    // accepted send.
    LaunchedEffect(vm) {
        vm.sent.collect {
            feedbackText.value = ""
            snackbarHostState.showSnackbar("Спасибо! Отзыв отправлен.")
        }
    }
    // Keyed on the error text, so each new message shows once; clearing it to null lets the same
    // message show again later.
    LaunchedEffect(error.value) {
        error.value?.let {
            snackbarHostState.showSnackbar(it)
            vm.error.value = null
        }
    }
    // Rebuilt when the chosen type changes, so the chips show the new choice.
    val chips = remember(vm, type.value) { ContentLambda(feedbackTypes, type.value, { it: String -> vm.selectType(it) }, 3) }
    val form = remember(vm, feedbackText, sending) { ContentLambda(vm, feedbackText, sending, 0) }
    Scaffold(
        topBar = {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Box(Modifier.weight(1f)) { ScreenHeader("Feedback", onBack) }
                // The history and settings buttons appear only when their callbacks are given.
                onOpenHistory?.let { IconButton(onClick = it) { Icon(Icons.Filled.History, contentDescription = "History") } }
                onSettings?.let { IconButton(onClick = it) { Icon(Icons.Filled.Settings, contentDescription = "Settings") } }
            }
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            FlowRow(
                modifier = Modifier.fillMaxWidth().padding(horizontal = Spacing.medium),
                horizontalArrangement = Arrangement.spacedBy(Spacing.small),
            ) {
                // The chips are drawn inside the FlowRow's scope, so they wrap onto more lines
                // when the width runs out.
                chips(this, currentComposer, 0)
            }
            form(PaddingValues(0.dp), currentComposer, 0)
        }
    }
}
