@file:OptIn(ExperimentalMaterial3Api::class)

package app.avatar.ui

import androidx.compose.material3.ExperimentalMaterial3Api

import androidx.compose.material3.SheetState

/** The chat sheet's handle tapped: a half-open sheet opens fully, otherwise it closes. */
internal suspend fun primaryStateAction(sheet: SheetState) = ExpandOrHideSheetAction(sheet)()

/** The chat sheet goes back to its peek height. */
internal suspend fun secondaryStateAction(sheet: SheetState) = ConnectionJob(sheet)()
