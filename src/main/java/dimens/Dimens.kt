package dimens

import androidx.compose.ui.unit.Dp
import theme.Spacing

/** Avatar sizes and the avatar gallery's header paddings, from the app's theme tokens. */
object Sizes {
    @JvmField val BASE: Float = theme.Dimens.defaultSize
}

val CategoryHeaderTopPadding: Dp = Spacing.medium
val CategoryHeaderBottomPadding: Dp = Spacing.small
