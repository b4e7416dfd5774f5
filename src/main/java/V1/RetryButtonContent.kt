/*
 * Draws the fixed text "Retry" in a RowScope through p2_2.b unless the change flags let the group
 * be skipped.
 */
package V1

import I.p2_2

import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.RowScope

object RetryButtonContent : (RowScope, Composer, Int) -> Any? {
    override fun invoke(scope: RowScope, composer: Composer, _changed: Int): Any? {
        // The mask 0x11 keeps bits 0 and 4, and the result equals 16 only with bit 4 set and bit 0
        // clear. For example, 0x10 qualifies but 0x11 does not.
        if ((_changed and 0x11) == 16 && composer.x()) {
            composer.skipToGroupEnd()
        } else {
            p2_2.b(
                "Retry", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 6, 0, 131070
            )
        }
        return Unit
    }
}
