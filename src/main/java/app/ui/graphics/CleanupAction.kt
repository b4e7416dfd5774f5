@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package app.ui.graphics

import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.contextmenu.close
import androidx.compose.foundation.text.selection.SelectionManager as g0_2

// SelectionManager's copy and selectAll (internal to foundation).
private fun g0_2.b() = copy()
private fun g0_2.k() = selectAll()

class CleanupAction(
    val target: ContextMenuState,
    val manager: g0_2,
    val cleanupType: Int,
) : () -> Any? {
    /**
     * Type 0 calls manager.b and any other type calls manager.k; both then close the target
     * menu.
     */
    override fun invoke(): Any? {
        when (cleanupType) {
            0 -> {
                manager.b()
                target.close()
                return Unit
            }

            else -> {
                manager.k()
                target.close()
                return Unit
            }
        }
    }
}
