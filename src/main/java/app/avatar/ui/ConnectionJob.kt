/*
 * Partially expands the given bottom sheet, suspending until its animation ends or the calling
 * coroutine is cancelled.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package app.avatar.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

internal class ConnectionJob(private val connection: SheetState) {
    suspend operator fun invoke() {
        connection.partialExpand()
    }
}
