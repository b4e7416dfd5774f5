/*
 * Draws a 72 dp full-width header strip with a centered handle bar, and tapping anywhere on it
 * hides the given bottom sheet. Below the bar, a full-width box fades in over 400 ms and out over
 * 300 ms as the flag in visibleState changes. The caller owns the coroutine scope, the sheet state
 * and the flag. Reading visibleState.value inside the composable makes it recompose whenever the
 * flag changes.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package app.avatar.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.material3.SheetState

/**
 * Clickable header area with a handle bar and content that fades in and out
 * with [visibleState].
 */
@Composable
fun ChatLoadingOverlay(
    scope: CoroutineScope,
    sheetState: SheetState,
    visibleState: State<Boolean>
) {
    // SheetState.hide suspends and the click callback does not, so the tap launches it in the
    // caller's scope.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(72.dp)
            .clickable { scope.launch { sheetState.hide() } },
        contentAlignment = Alignment.Center,
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // The handle is a quarter of the width and 8 dp tall, and its 4 dp corner radius is
            // half its height, which gives it a pill shape.
            Box(
                modifier = Modifier
                    .padding(top = 12.dp)
                    .fillMaxWidth(0.25f)
                    .height(8.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(MaterialTheme.colorScheme.primary),
            )
            AnimatedVisibility(
                visible = visibleState.value,
                enter = fadeIn(tween(400)),
                exit = fadeOut(tween(300)),
            ) {
                Box(modifier = Modifier.fillMaxWidth())
            }
        }
    }
}
