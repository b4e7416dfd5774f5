/*
 * Emits one of three Compose UI blocks chosen by kind, each reading the single captured argument.
 * Kind 0 draws a StructuredContent as an optional title followed by numbered rows. Kind 1 draws a
 * session card with a heading, message count, optional date and optional summary. Every other kind
 * shows a snackbar host for the captured SnackbarHostState. Each branch starts with a flag check
 * that may skip the body, then builds nodes that are created or reused and configured in a fixed
 * order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ui.chat

import I.k0_2
import I.p2_2
import I.s1_2
import I.x2_2
import app.obralor.assistant.data.SessionData
import app.obralor.assistant.data.StructuredContent
import t.h0_2
import theme.Dimens
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.text.TextStyle
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.node.ComposeUiNode

/**
 * Composable content blocks taking one captured value; [kind] picks which one is emitted.
 */
class SessionCardLambda(
    @JvmField val kind: Int,
    @JvmField val argument: Any?,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * argument changes type with kind: StructuredContent for 0, SessionData for 1 and
     * SnackbarHostState for any other kind. It is cast only inside the non-skipped body, so a
     * mismatch shows up only when that body runs.
     */
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val columnScope = p1 as ColumnScope
                val composer = p2 as Composer
                val flag = (p3 as Number).toInt()
                // For example, flag 16 with x() true skips, and so does 48, because only bits 0x11
                // are tested (48 and 0x11 is 16). Flags 17 and 0 never skip.
                if ((flag and 0x11) == 16 && composer.x()) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    val padded = androidx.compose.foundation.layout.a_2.h(modifier, 16f)
                    val columnPolicy: MeasurePolicy = t.u_2.a(Arrangement.Top, Alignment.Start, composer, 0)
                    val compositeKeyHash = composer.P
                    val locals: CompositionLocalMap = composer.m()
                    val materialized = X.a_2.d(composer, padded)
                    val factory = ComposeUiNode.Constructor
                    // After the node is created or reused, the column's measure policy, locals,
                    // key hash and modifier are applied in that order. The key hash is written
                    // only when inserting or when the remembered value differs from it.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    L.d_2.M(composer, columnPolicy, ComposeUiNode.SetMeasurePolicy)
                    L.d_2.M(composer, locals, ComposeUiNode.SetResolvedCompositionLocals)
                    val setHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        io.ktor.client.plugins.g_2.s(compositeKeyHash, composer, compositeKeyHash, setHash)
                    }
                    L.d_2.M(composer, materialized, ComposeUiNode.SetModifier)
                    // Every startReplaceGroup in this file is closed by a later p(false) and every
                    // startReusableNode by a later p(true), innermost first. A new conditional or
                    // node needs its partner in the matching place.
                    composer.startReplaceGroup(183224842)
                    val dialogContent = argument as StructuredContent
                    // The title and its 8-unit spacer appear only when H4.t_2.d1 returns false for
                    // the title; the group is opened on both paths.
                    if (!H4.t_2.d1(dialogContent.title)) {
                        val title = dialogContent.title
                        val titleStyle: TextStyle = (composer.k(x2_2.a) as Typography).titleSmall
                        p2_2.b(title, null, 0L, 0L, null, FontWeight.SemiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            titleStyle, composer, 196608, 0, 65502)
                        t.e_2.a(composer, androidx.compose.foundation.layout.c_2.c(modifier, 8f))
                    }
                    composer.p(false)
                    composer.startReplaceGroup(183236304)
                    // Each item becomes its own row whose children align to the top.
                    dialogContent.items.forEachIndexed { index, element ->
                        val partialModifier = androidx.compose.foundation.layout.a_2.j(
                            androidx.compose.foundation.layout.c_2.b(modifier, 1.0f), 0.0f, 4f, 1)
                        val top = Alignment.Top
                        val rowPolicy: MeasurePolicy = h0_2.b(Arrangement.Start, top, composer, 48)
                        val rowHash = composer.P
                        val rowLocals: CompositionLocalMap = composer.m()
                        val rowMaterialized = X.a_2.d(composer, partialModifier)
                        val rowFactory = ComposeUiNode.Constructor
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(rowFactory)
                        } else {
                            composer.useNode()
                        }
                        L.d_2.M(composer, rowPolicy, ComposeUiNode.SetMeasurePolicy)
                        L.d_2.M(composer, rowLocals, ComposeUiNode.SetResolvedCompositionLocals)
                        val rowSetHash = ComposeUiNode.SetCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != rowHash) {
                            io.ktor.client.plugins.g_2.s(rowHash, composer, rowHash, rowSetHash)
                        }
                        L.d_2.M(composer, rowMaterialized, ComposeUiNode.SetModifier)
                        // Numbers start at 1: index 0 gives "1." and index 9 gives "10.". The
                        // number takes c_2.m(28f) as its modifier and is drawn SemiBold in the
                        // primary color, with the item text after it in onSurface.
                        val itemText = "${index + 1}."
                        val typographyLocal: Any = x2_2.a
                        val numberStyle: TextStyle = (composer.k(typographyLocal) as Typography).bodyMedium
                        val bold = FontWeight.SemiBold
                        val colorsLocal: Any = k0_2.a
                        val numberColor = (composer.k(colorsLocal) as ColorScheme).primary
                        p2_2.b(itemText, androidx.compose.foundation.layout.c_2.m(28f), numberColor, 0L, null, bold,
                            null, 0L, null, null, 0L, 0, false, 0, 0, null, numberStyle, composer, 196656, 0, 65496)
                        val itemStyle: TextStyle = (composer.k(typographyLocal) as Typography).bodyMedium
                        p2_2.b(element, null, (composer.k(colorsLocal) as ColorScheme).onSurface, 0L, null, null, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null, itemStyle, composer, 0, 0, 65530)
                        composer.p(true)
                    }
                    composer.p(false)
                    composer.p(true)
                }
                return Unit
            }
            1 -> {
                val columnScope = p1 as ColumnScope
                val composer = p2 as Composer
                val flag = (p3 as Number).toInt()
                if ((flag and 0x11) == 16 && composer.x()) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    val contentPadding = Dimens.contentPadding
                    val padded = androidx.compose.foundation.layout.a_2.h(modifier, contentPadding)
                    val columnPolicy: MeasurePolicy = t.u_2.a(Arrangement.Top, Alignment.Start, composer, 0)
                    val compositeKeyHash = composer.P
                    val locals: CompositionLocalMap = composer.m()
                    val materialized = X.a_2.d(composer, padded)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setPolicy = ComposeUiNode.SetMeasurePolicy
                    L.d_2.M(composer, columnPolicy, setPolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    L.d_2.M(composer, locals, setLocals)
                    val setHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        io.ktor.client.plugins.g_2.s(compositeKeyHash, composer, compositeKeyHash, setHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    L.d_2.M(composer, materialized, setModifier)
                    // argument must be SessionData; the card reads title, message_count,
                    // last_message_at and summary from it.
                    val sessionData = argument as SessionData
                    val title = sessionData.title
                    // Only a null title falls back to the fixed heading; an empty String is shown
                    // as it is.
                    val heading = if (title == null) "Untitled conversation" else title
                    val typographyLocal: Any = x2_2.a
                    p2_2.b(heading, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null,
                        (composer.k(typographyLocal) as Typography).titleSmall, composer, 0, 3072, 57342)
                    val itemSpacing = Dimens.itemSpacing
                    t.e_2.a(composer, androidx.compose.foundation.layout.c_2.c(modifier, itemSpacing))
                    // This row holds the message count and, when present, the date. It is closed
                    // only after the date group, so the summary below sits in the column, not in
                    // the row.
                    val rowPolicy: MeasurePolicy = h0_2.b(Arrangement.Start, Alignment.Top, composer, 0)
                    val rowHash = composer.P
                    val rowLocals: CompositionLocalMap = composer.m()
                    val rowMaterialized = X.a_2.d(composer, modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    L.d_2.M(composer, rowPolicy, setPolicy)
                    L.d_2.M(composer, rowLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != rowHash) {
                        io.ktor.client.plugins.g_2.s(rowHash, composer, rowHash, setHash)
                    }
                    L.d_2.M(composer, rowMaterialized, setModifier)
                    // message_count is inserted as it is, so 3 gives "3 messages".
                    val messageCountText = "${sessionData.message_count} messages"
                    val metaStyle: TextStyle = (composer.k(typographyLocal) as Typography).bodySmall
                    val colorsLocal: Any = k0_2.a
                    p2_2.b(messageCountText, null, (composer.k(colorsLocal) as ColorScheme).onSurfaceVariant, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, metaStyle, composer, 0, 0, 65530)
                    composer.startReplaceGroup(898045196)
                    // The date part is emitted only when last_message_at is non-null. It consists
                    // of a contentPadding-wide spacer followed by the result of H4.t_2.F1(10,
                    // last_message_at) in bodySmall and onSurfaceVariant.
                    if (sessionData.last_message_at != null) {
                        t.e_2.a(composer, androidx.compose.foundation.layout.c_2.m(contentPadding))
                        val formattedDate = H4.t_2.F1(10, sessionData.last_message_at)
                        val dateStyle: TextStyle = (composer.k(typographyLocal) as Typography).bodySmall
                        p2_2.b(formattedDate, null, (composer.k(colorsLocal) as ColorScheme).onSurfaceVariant, 0L, null, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, dateStyle, composer, 0, 0, 65530)
                    }
                    composer.p(false)
                    composer.p(true)
                    composer.startReplaceGroup(763740913)
                    // The summary, with an itemSpacing spacer before it, is emitted only when
                    // summary is non-null and is drawn in the outline color. Its replace group
                    // exists on both paths.
                    if (sessionData.summary != null) {
                        t.e_2.a(composer, androidx.compose.foundation.layout.c_2.c(modifier, itemSpacing))
                        val summary = sessionData.summary
                        val summaryStyle: TextStyle = (composer.k(typographyLocal) as Typography).bodySmall
                        p2_2.b(summary, null, (composer.k(colorsLocal) as ColorScheme).outline, 0L, null, null, null, 0L, null,
                            null, 0L, 0, false, 2, 0, null, summaryStyle, composer, 0, 3072, 57338)
                    }
                    composer.p(false)
                    // Closes the column node that wraps the heading, the row and the summary.
                    composer.p(true)
                }
                return Unit
            }
            else -> {
                // p1 is still cast to SnackbarHostState, so a wrong first argument throws even
                // though only the captured argument is used below.
                val data = p1 as SnackbarHostState
                val composer = p2 as Composer
                val flag = (p3 as Number).toInt()
                if ((flag and 0x11) == 16 && composer.x()) {
                    composer.skipToGroupEnd()
                } else {
                    // Passes the captured argument, not p1. Both must be SnackbarHostState, but only the
                    // captured one is shown.
                    s1_2.j(argument as SnackbarHostState, null, null, composer, 6)
                }
                return Unit
            }
        }
    }
}
