@file:OptIn(ExperimentalMaterial3Api::class)

package app.avatar.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.material3.SheetState

/**
 * Action that launches a coroutine on [scope] acting on [payload].
 *
 * @property kind 0 runs [primaryStateAction]; any other value runs [secondaryStateAction].
 */
internal class LaunchTaskRunner(
    private val scope: CoroutineScope,
    private val payload: SheetState,
    private val kind: Int,
) : () -> Unit {
    /**
     * Each call launches a new coroutine and returns at once; repeated calls are not deduplicated.
     */
    override fun invoke() {
        when (kind) {
            0 -> scope.launch { primaryStateAction(payload) }
            else -> scope.launch { secondaryStateAction(payload) }
        }
    }
}
