package listscreen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.Dimens

/**
 * The notes list's fixed first and last items: the list pads only its sides, so these give the
 * first card its gap below the top bar and the last one its gap above the screen's edge.
 */
object ListSections {
    @JvmField
    val header: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(Dimens.ContentPadding))
    }

    @JvmField
    val footer: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(Dimens.ContentPadding))
    }
}
