package androidx.compose.foundation

// R8 names of this package used by the app's Kotlin code, declared under their real meaning.
/** `c(…, mask)` = `Modifier.clickable(interactionSource, indication, enabled, onClickLabel, role, onClick)` with the masked ones defaulted. */
object a_2 {
    @JvmStatic fun c(modifier: androidx.compose.ui.Modifier, interactionSource: androidx.compose.foundation.interaction.MutableInteractionSource?,
                     indication: Indication?, enabled: Boolean, role: androidx.compose.ui.semantics.Role?, onClick: () -> Any?, mask: Int) =
        modifier.clickable(interactionSource, indication, enabled = if (mask and 4 != 0) true else enabled,
            role = if (mask and 16 != 0) null else role, onClick = { onClick() })
}
