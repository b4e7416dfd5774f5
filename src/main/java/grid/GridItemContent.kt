package grid

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import I.runComposable
import app.onboarding.avatarNames

/**
 * One chip of the onboarding avatar grid, as the grid's item content: the avatar name at the item's
 * index, selected when it is [selectedIndex]; a tap reports the index to [onSelect].
 */
class GridItemContent(
    @JvmField val selectedIndex: Int,
    @JvmField val onSelect: (Any?) -> Unit,
) : (LazyGridItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyGridItemScope, index: Int, composer: Composer, changed: Int) {
        runComposable(composer) {
            FilterChip(
                selected = index == selectedIndex,
                onClick = { onSelect(index) },
                label = { Text(avatarNames[index]) }
            )
        }
    }
}
