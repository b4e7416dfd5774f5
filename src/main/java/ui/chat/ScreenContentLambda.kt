/*
 * Emits one of three Compose UI blocks, chosen by kind, from an invoke that takes a scope, the
 * Composer and an int flag, in the shape of a composable lambda. Kind 0 builds a padded column
 * with an optional title and one checkbox row per item of a StructuredContent. Kind 1 builds one
 * selectable item per entry of communicationStyles. Every other kind builds a notes screen that
 * shows either an empty-state column or a list. The captured first and second fields change role
 * per kind, so each kind must be paired with matching values or the casts throw when invoked.
 * Callbacks are kept in remembered composer slots and rebuilt only when their keys change.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ui.chat

import I.Z_2
import I.k0_2
import I.p2_2
import I.x2_2
import kotlin.Any
import androidx.compose.ui.Modifier
import app.obralor.assistant.data.StructuredContent
import label.LabelContent
import navgraph.NavGraphLambda
import notes.NotesViewModel
import app.editor.SetFieldAction
import app.editor.communicationStyles
import app.editor.ProfileEditViewModel
import t.h0_2
import theme.Dimens
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.text.TextStyle
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy

/**
 * Composable content blocks; [kind] picks which one is emitted.
 */
class ScreenContentLambda(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Every branch first checks the flag and then either skips its whole group or emits the full
     * node tree. No branch returns anything but Unit, and an argument of the wrong type throws
     * ClassCastException at its cast.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Modifier here is the empty companion that every modifier chain below starts from.
        // emptyMarker is compared by identity with rememberedValue() to find a slot that holds
        // nothing yet.
        val modifier = Modifier
        val emptyMarker: Any = Composer.Empty

        // Roles of first and second by kind: kind 0 expects a StructuredContent and a
        // SnapshotStateList of Booleans. Kind 1 expects a ProfileEditViewModel and a MutableState
        // holding a String. Every other kind, not only 2, expects a MutableState holding a List
        // and a NotesViewModel.
        when (kind) {
            0 -> {
                val columnScope = p1 as ColumnScope
                val composer = p2 as Composer
                val flag = (p3 as Number).toInt()
                // Only when bit 0x10 is set, bit 0x01 is clear and x() holds does skipToGroupEnd() run in place
                // of the whole body. For example, 16 qualifies but 17 does not.
                if ((flag and 0x11) == 16 && composer.x()) {
                    composer.skipToGroupEnd()
                } else {
                    // Policy, key hash, locals and materialized modifier are all computed before
                    // startReusableNode. Once the node exists they are applied in the order
                    // measure policy, locals, key hash, modifier, the same order used for every
                    // node in this file.
                    val padded = androidx.compose.foundation.layout.a_2.h(modifier, 16f)
                    val columnPolicy: MeasurePolicy = t.u_2.a(Arrangement.Top, Alignment.Start, composer, 0)
                    val compositeKeyHash = composer.P
                    val locals: CompositionLocalMap = composer.m()
                    val materialized = X.a_2.d(composer, padded)
                    val factory = ComposeUiNode.Constructor
                    // Every startReusableNode in this file is matched by a later p(true), and
                    // every startReplaceGroup by a later p(false), innermost first. Keep that
                    // pairing and order when adding or moving a node or group.
                    composer.startReusableNode()
                    // Both paths must be followed by the same M() sequence. The hash write below
                    // also runs whenever inserting is set or the stored value differs from the key hash.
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
                    composer.startReplaceGroup(748868239)
                    // first is cast only inside the body, so a skipped pass never checks its type.
                    val dialogContent = first as StructuredContent
                    // The title and the 8-unit spacer below it are emitted only when H4.t_2.d1
                    // returns false for the title. The replace group around them is opened and
                    // closed on both paths.
                    if (!H4.t_2.d1(dialogContent.title)) {
                        val title = dialogContent.title
                        val titleStyle: TextStyle = (composer.k(x2_2.a) as Typography).titleSmall
                        p2_2.b(title, null, 0L, 0L, null, FontWeight.SemiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            titleStyle, composer, 196608, 0, 65502)
                        t.e_2.a(composer, androidx.compose.foundation.layout.c_2.c(modifier, 8f))
                    }
                    composer.p(false)
                    composer.startReplaceGroup(748879520)
                    // Each item gets one row. index serves both as the position in checkedStates
                    // and as the key that decides whether the row's callback is rebuilt.
                    dialogContent.items.forEachIndexed { index, element ->
                        val centerVertically = Alignment.CenterVertically
                        val rowModifier = androidx.compose.foundation.layout.c_2.b(modifier, 1.0f)
                        val rowPolicy: MeasurePolicy = h0_2.b(Arrangement.Start, centerVertically, composer, 48)
                        val rowHash = composer.P
                        val rowLocals: CompositionLocalMap = composer.m()
                        val rowMaterialized = X.a_2.d(composer, rowModifier)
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
                        val checkedStates = second as SnapshotStateList<Any?>
                        // checkedStates must hold a Boolean at every item index. A shorter list
                        // throws IndexOutOfBoundsException, and a non-Boolean entry throws at the
                        // cast; for example, three items need entries at 0, 1 and 2.
                        val booleanValue = checkedStates.get(index) as Boolean
                        composer.startReplaceGroup(1176140141)
                        val indexChanged = composer.changed(index)
                        var remembered = composer.rememberedValue()
                        // The callback is rebuilt only when index changed or the slot is empty;
                        // otherwise the stored one is reused. It is built with kind 0 through the
                        // (target, index, kind) constructor, so it writes the Boolean it receives
                        // into checkedStates at this index.
                        if (indexChanged || remembered === emptyMarker) {
                            remembered = DelegatingFunction1(checkedStates, index, 0)
                            composer.updateRememberedValue(remembered)
                        }
                        val onCheckedChange = remembered as (Any?) -> Unit
                        composer.p(false)
                        // The current Boolean and its write-back callback are passed together to
                        // Z_2.a. A 4-unit spacer and the item text in onSurface color follow.
                        Z_2.a(booleanValue, onCheckedChange, null, false, null, null, composer, 0, 60)
                        t.e_2.a(composer, androidx.compose.foundation.layout.c_2.m(4f))
                        val itemStyle: TextStyle = (composer.k(x2_2.a) as Typography).bodyMedium
                        p2_2.b(element, null, (composer.k(k0_2.a) as ColorScheme).onSurface, 0L, null, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, itemStyle, composer, 0, 0, 65530)
                        composer.p(true)
                    }
                    composer.p(false)
                    composer.p(true)
                }
                return Unit
            }
            1 -> {
                val rowScope = p1 as FlowRowScope
                val composer = p2 as Composer
                val flag = (p3 as Number).toInt()
                if ((flag and 0x11) == 16 && composer.x()) {
                    composer.skipToGroupEnd()
                } else {
                    // The pair's first is the style name and its second is the label shown. A
                    // style is selected when the String in second's MutableState equals its name,
                    // so at most one item is selected when names are distinct. A null or
                    // non-String state value throws at the cast.
                    for (style in communicationStyles as List<Pair<Any?, Any?>>) {
                        val styleName = style.first as String
                        val label = style.second as String
                        val isSelected = (second as MutableState<Any?>).value as String == styleName
                        composer.startReplaceGroup(1108510141)
                        val viewModel = first as ProfileEditViewModel
                        // The non-short-circuit or makes both checks run on every pass. The
                        // SetFieldAction is rebuilt when either the view model instance or the
                        // style name changed, and reused otherwise.
                        val changed = composer.changedInstance(viewModel) or composer.changed(styleName)
                        var remembered = composer.rememberedValue()
                        if (changed || remembered === emptyMarker) {
                            remembered = SetFieldAction(viewModel, styleName, 2)
                            composer.updateRememberedValue(remembered)
                        }
                        val onClick = remembered as () -> Unit
                        composer.p(false)
                        // The label reaches the item as LabelContent(label, 1), wrapped by T.g_2.b
                        // under a fixed key, together with isSelected and the remembered click
                        // action.
                        I.h0_2.a(isSelected, onClick, T.g_2.b(-1958417109, LabelContent(label, 1), composer), null,
                            false, null, null, null, null, null, null, null, composer, 384, 0)
                    }
                }
                return Unit
            }
            else -> {
                // Any kind other than 0 and 1 lands here, so kind 2 and kind 7 both draw the notes
                // screen.
                val paddingValues = p1 as PaddingValues
                val composer = p2 as Composer
                val flag = (p3 as Number).toInt()
                // dirty adds change bits for paddingValues only when the caller left bits 6 clear:
                // 2 if unchanged, 4 if changed. The skip test then needs dirty and 0x13 to equal
                // 18. Flag 16 with unchanged padding gives 18, which may skip. Flag 16 with
                // changed padding gives 20, and 20 and 0x13 is 16, so the body runs. Flag 0 gives
                // 2 or 4 and never skips.
                val dirty = if ((flag and 6) == 0) flag or (if (!composer.changed(paddingValues)) 2 else 4) else flag
                if ((dirty and 0x13) == 18 && composer.x()) {
                    composer.skipToGroupEnd()
                } else {
                    val fillMaxSize: Modifier = androidx.compose.foundation.layout.c_2.b
                    val padding = androidx.compose.foundation.layout.a_2.g(fillMaxSize, paddingValues)
                    // The box uses a cached measure policy with TopStart alignment and without
                    // propagating minimum constraints. The empty-state column below aligns itself
                    // to Center through boxScope.
                    val boxMeasure: MeasurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val boxHash = composer.P
                    val boxLocals: CompositionLocalMap = composer.m()
                    val boxMaterialized = X.a_2.d(composer, padding)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setPolicy = ComposeUiNode.SetMeasurePolicy
                    L.d_2.M(composer, boxMeasure, setPolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    L.d_2.M(composer, boxLocals, setLocals)
                    val setHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != boxHash) {
                        io.ktor.client.plugins.g_2.s(boxHash, composer, boxHash, setHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    L.d_2.M(composer, boxMaterialized, setModifier)
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    val center = Alignment.Center
                    // first is read as a State whose value must be a List; a null or non-List
                    // value throws at the cast below.
                    val notes: State<Any?> = first as MutableState<Any?>
                    // An empty list shows a centered column of two fixed Russian texts with an
                    // 8-unit gap between them, both in onSurfaceVariant. Any non-empty list shows
                    // the list instead. The two branches open replace groups with different keys.
                    if ((notes.value as List<*>).isEmpty()) {
                        composer.startReplaceGroup(752080718)
                        val emptyModifier = boxScope.a(modifier, center)
                        val centerHorizontally = Alignment.CenterHorizontally
                        val emptyPolicy: MeasurePolicy = t.u_2.a(Arrangement.Top, centerHorizontally, composer, 48)
                        val emptyHash = composer.P
                        val emptyLocals: CompositionLocalMap = composer.m()
                        val emptyMaterialized = X.a_2.d(composer, emptyModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        L.d_2.M(composer, emptyPolicy, setPolicy)
                        L.d_2.M(composer, emptyLocals, setLocals)
                        if (composer.inserting || composer.rememberedValue() != emptyHash) {
                            io.ktor.client.plugins.g_2.s(emptyHash, composer, emptyHash, setHash)
                        }
                        L.d_2.M(composer, emptyMaterialized, setModifier)
                        val typographyLocal: Any = x2_2.a
                        val headlineStyle: TextStyle = (composer.k(typographyLocal) as Typography).bodyLarge
                        val colorsLocal: Any = k0_2.a
                        p2_2.b("Пока нет заметок", null, (composer.k(colorsLocal) as ColorScheme).onSurfaceVariant, 0L, null, null, null,
                            0L, null, null, 0L, 0, false, 0, 0, null, headlineStyle, composer, 6, 0, 65530)
                        t.e_2.a(composer, androidx.compose.foundation.layout.c_2.c(modifier, 8f))
                        val hintStyle: TextStyle = (composer.k(typographyLocal) as Typography).bodySmall
                        p2_2.b("Попроси ассистента составить чек-лист или план", null,
                            (composer.k(colorsLocal) as ColorScheme).onSurfaceVariant, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                            0, 0, null, hintStyle, composer, 6, 0, 65530)
                        // The empty-state column node closes before its replace group, and both
                        // close before the box node does.
                        composer.p(true)
                        composer.p(false)
                    } else {
                        composer.startReplaceGroup(752970728)
                        val filledList = androidx.compose.foundation.layout.a_2.j(fillMaxSize, Dimens.contentPadding, 0.0f, 2)
                        val topArrangement: Arrangement.Horizontal = Arrangement.Start
                        val verticalArrangement = t.j_2(12f)
                        composer.startReplaceGroup(-252796283)
                        // The list content is rebuilt only when the notes state or the view model
                        // changed. Otherwise the stored list content is passed again.
                        val notesChanged = composer.changed(notes)
                        val viewModel = second as NotesViewModel
                        val changed = notesChanged or composer.changedInstance(viewModel)
                        var remembered = composer.rememberedValue()
                        if (changed || remembered === emptyMarker) {
                            // NavGraphLambda kind 8 receives the notes state and the view model
                            // and is handed to c.c_2.a as the list content, with items spaced by
                            // t.j_2(12f).
                            remembered = NavGraphLambda(8, notes, viewModel)
                            composer.updateRememberedValue(remembered)
                        }
                        val listContent = remembered as (Any?) -> Unit
                        composer.p(false)
                        c.c_2.a(filledList, null, null, false, verticalArrangement, null, null, false, listContent,
                            composer, 24582, 238)
                        composer.p(false)
                    }
                    composer.p(true)
                }
                return Unit
            }
        }
    }
}
