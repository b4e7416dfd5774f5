/*
 * Packs a selection action and a menu dismissal into one zero-argument callback that returns Unit,
 * so a context menu item can act on the SelectionManager and close the ContextMenuState with a
 * single invocation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package app.ui.graphics

import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.contextmenu.close
import androidx.compose.foundation.text.selection.SelectionManager

class CleanupAction(
    val target: ContextMenuState,
    val manager: SelectionManager,
    val cleanupType: Int,
) : () -> Any? {
    /**
     * Type 0 calls manager.copy and any other type calls manager.selectAll; both then close the target
     * menu.
     */
    override fun invoke(): Any? {
        when (cleanupType) {
            0 -> {
                manager.copy()
                // Closing comes after the selection call in both branches, so the menu is
                // dismissed only once the action has run.
                target.close()
                return Unit
            }

            else -> {
                manager.selectAll()
                target.close()
                return Unit
            }
        }
    }
}
