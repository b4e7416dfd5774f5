package app.avatar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.obralor.assistant.data.AvatarRegistry
import dimens.CategoryHeaderBottomPadding
import dimens.CategoryHeaderTopPadding

// Button content showing the label
fun optionButtonContent(label: String): @Composable RowScope.() -> Unit = {
    Text(
        text = label,
        style = MaterialTheme.typography.labelLarge,
    )
}

// List header for an avatar category; falls back to the raw key, "classic" gets no top padding
fun categoryHeaderItem(label: String): @Composable LazyItemScope.() -> Unit = {
    Text(
        text = AvatarRegistry.CATEGORY_LABELS[label] ?: label,
        modifier = Modifier.padding(
            top = if (label == "classic") 0.dp else CategoryHeaderTopPadding,
            bottom = CategoryHeaderBottomPadding,
        ),
        color = MaterialTheme.colorScheme.primary,
        style = MaterialTheme.typography.titleSmall,
    )
}
