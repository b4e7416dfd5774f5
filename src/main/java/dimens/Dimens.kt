package dimens

import androidx.compose.ui.unit.Dp
import theme.Spacing

// The avatar gallery's header paddings, from the app's theme tokens.
val CategoryHeaderTopPadding: Dp = Spacing.medium
val CategoryHeaderBottomPadding: Dp = Spacing.small
