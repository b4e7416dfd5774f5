/*
 * Toggles a bottom sheet: a partially expanded sheet is expanded and any other state is hidden,
 * with the call suspending through the sheet's animation.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package app.avatar.ui

import androidx.compose.material3.ExperimentalMaterial3Api

import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue

internal class ExpandOrHideSheetAction(
    private val sheetState: SheetState,
) {
    suspend operator fun invoke() {
        if (sheetState.currentValue == SheetValue.PartiallyExpanded) {
            sheetState.expand()
        } else {
            sheetState.hide()
        }
    }
}
