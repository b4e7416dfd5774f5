/*
 * Draws one of two screens, chosen by kind, and reads its four untyped fields by casting them.
 * With kind 0 it fills a padded column with a label picked from the content type, an optional
 * title, a type-specific body, and a row holding an optional back button and a required close
 * button. Any other kind reads three state holders in priority order and shows a loading box, an
 * error box with retry, an empty-list notice, or the message list, each padded by the
 * PaddingValues in p1. Every branch runs inside its own keyed group, and layout nodes are created
 * on first insertion and reused afterwards.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ui.chat

import I.k0_2
import I.p2_2
import I.q1_2
import I.s1_2
import I.x2_2
import actions.ActionLambda
import app.obralor.assistant.data.StructuredContent
import I.runComposable
import app.obralor.assistant.data.ChatMessage
import messages.MessageList
import sessions.SessionMessagesSingletons
import V1.ChatViewModel
import t.h0_2
import theme.Dimens
import views.StructuredContentViews
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.TextStyle
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy

/**
 * Composable lambda with two uses: kind 0 draws the body of a structured content card,
 * any other kind draws the session messages screen content (loading, error, empty or list).
 */
class StructuredContentCardLambda(
    @JvmField val content: Any?,
    @JvmField val onItemChecked: Any?,
    @JvmField val imageRequest: Any?,
    @JvmField val messagesState: Any?,
    @JvmField val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * kind 0 reads content as a StructuredContent, onItemChecked as the checklist callback,
     * imageRequest as an optional secondary action and messagesState as the required primary
     * action. Any other kind reads content, onItemChecked and messagesState as MutableState holders and
     * imageRequest as the view model. A field of the wrong type makes the cast throw.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val modifier = Modifier
        when (kind) {
            0 -> {
                // In kind 0, p1 is ignored; p2 must be the Composer and p3 a Number holding the
                // change mask.
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // 0x11 keeps bits 0 and 4. A mask of 16 or 18 gives 16 and may skip when
                // composer.x() is true, while 17 stays 17 and 0 stays 0, so both always redraw.
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.skipToGroupEnd()
                } else {
                    val columnModifier = c.p_2.w(
                        androidx.compose.foundation.layout.a_2.h(modifier, 20f),
                        c.p_2.v(composer),
                    )
                    // The column stacks its children from the top and aligns them to the start
                    // edge.
                    val columnPolicy = t.u_2.a(Arrangement.Top, Alignment.Start, composer, 0)
                    val columnKey = composer.P
                    val columnLocals = composer.m()
                    val columnNodeModifier = X.a_2.d(composer, columnModifier)
                    // constructor and the setter values read below are reused for the nested row
                    // node, so each is fetched only once per pass.
                    val constructor = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    L.d_2.M(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    L.d_2.M(composer, columnLocals, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash setter runs only on insertion or when the stored value differs
                    // from columnKey.
                    if (composer.inserting || composer.rememberedValue() != columnKey) {
                        io.ktor.client.plugins.g_2.s(columnKey, composer, columnKey, setKeyHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    L.d_2.M(composer, columnNodeModifier, setModifier)
                    // content must hold a StructuredContent here, and the label, title, body and
                    // its items all come from this one value.
                    val card = content as StructuredContent
                    // checklist and plan get their own labels, while note and any unrecognised
                    // type both fall through to the same default label.
                    val label = when (card.type) {
                        "checklist" -> "\u0427\u0435\u043a-\u043b\u0438\u0441\u0442"
                        "plan" -> "\u041f\u043b\u0430\u043d"
                        else -> "\u0417\u0430\u043c\u0435\u0442\u043a\u0430"
                    }
                    val typographyLocal = x2_2.a
                    // The label takes the labelMedium style and the primary colour, in SemiBold
                    // weight.
                    val labelStyle: TextStyle = (composer.k(typographyLocal) as Typography).labelMedium
                    val colorSchemeLocal = k0_2.a
                    p2_2.b(
                        label, null, (composer.k(colorSchemeLocal) as ColorScheme).primary, 0L, null, FontWeight.SemiBold, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, labelStyle, composer, 196608, 0, 65498,
                    )
                    // The optional title sits in its own keyed group, so whether it appears or not
                    // is confined to that group. The title is shown only when
                    // H4.t_2.d1(card.title) returns false.
                    composer.startReplaceGroup(259225454)
                    // Notes show their title as the body, so it is not repeated here
                    if (!H4.t_2.d1(card.title) && card.type != "note") {
                        t.e_2.a(composer, androidx.compose.foundation.layout.c_2.c(modifier, 4f))
                        val title = card.title
                        val titleStyle: TextStyle = (composer.k(typographyLocal) as Typography).titleMedium
                        val titleWeight = FontWeight.Bold
                        p2_2.b(
                            title, null, (composer.k(colorSchemeLocal) as ColorScheme).onSurface, 0L, null, titleWeight, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null, titleStyle, composer, 196608, 0, 65498,
                        )
                    }
                    composer.p(false)
                    t.e_2.a(composer, androidx.compose.foundation.layout.c_2.c(modifier, 16f))
                    // Each known type opens a group with a different key. Changing a card's type
                    // therefore replaces the whole body group instead of reusing slots left by the
                    // previous type.
                    when (card.type) {
                        "checklist" -> {
                            composer.startReplaceGroup(259244900)
                            // The checklist receives the items together with the checked values.
                            // onItemChecked must be a Function1, or the cast throws before
                            // anything is drawn.
                            StructuredContentViews.ChecklistContent(
                                card.items, card.checked, onItemChecked as Function1<*, *>, composer, 0,
                            )
                            composer.p(false)
                        }

                        "plan" -> {
                            composer.startReplaceGroup(259253246)
                            // A plan receives only its items; no checked values and no callback
                            // are passed to it.
                            StructuredContentViews.PlanContent(card.items, composer, 0)
                            composer.p(false)
                        }

                        "note" -> {
                            composer.startReplaceGroup(259255454)
                            // The note body is built from card.title rather than card.items, which
                            // is why the title block above leaves notes out.
                            StructuredContentViews.NoteContent(card.title, composer, 0)
                            composer.p(false)
                        }

                        else -> {
                            // An unrecognised type gets an empty keyed group, so no body is drawn
                            // between the title area and the button row.
                            composer.startReplaceGroup(-552961018)
                            composer.p(false)
                        }
                    }
                    t.e_2.a(composer, androidx.compose.foundation.layout.c_2.c(modifier, 12f))
                    val rowModifier = androidx.compose.foundation.layout.c_2.b(modifier, 1.0f)
                    // With no secondary action, the row switches from Arrangement.SpaceBetween to Arrangement.End and holds
                    // only the primary button.
                    val secondaryAction = imageRequest as (() -> Unit)?
                    val rowPolicy = h0_2.b(
                        if (secondaryAction != null) Arrangement.SpaceBetween else Arrangement.End, Alignment.Top, composer, 0,
                    )
                    // The row is set up the same way as the column: it is created on insertion and
                    // reused afterwards, and its key hash is written only when it differs.
                    val rowKey = composer.P
                    val rowLocals = composer.m()
                    val rowNodeModifier = X.a_2.d(composer, rowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    L.d_2.M(composer, rowPolicy, setMeasurePolicy)
                    L.d_2.M(composer, rowLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != rowKey) {
                        io.ktor.client.plugins.g_2.s(rowKey, composer, rowKey, setKeyHash)
                    }
                    L.d_2.M(composer, rowNodeModifier, setModifier)
                    // This group is opened whether or not secondaryAction is null, so only its
                    // contents change with the optional back button.
                    composer.startReplaceGroup(-600790910)
                    if (secondaryAction != null) {
                        // The back button runs the secondary action, which SessionPanelLambda
                        // fills with onBack, and uses CardButtonLabels.back as its content.
                        s1_2.k(
                            secondaryAction, null, false, null, null, null, null, null, null,
                            CardButtonLabels.back, composer, 805306368, 510,
                        )
                    }
                    composer.p(false)
                    val primaryContent = CardButtonLabels.close
                    // messagesState must hold a non-null function here, or the cast throws.
                    // SessionPanelLambda passes onDismiss, so this close button runs the same
                    // callback the outer box's click wrapper was built from.
                    s1_2.k(
                        messagesState as () -> Unit, null, false, null, null, null, null, null, null, primaryContent,
                        composer, 805306368, 510,
                    )
                    // These two calls close the row node and then the column node, matching the
                    // two composer.startReusableNode() calls above.
                    composer.p(true)
                    composer.p(true)
                }
                return Unit
            }

            else -> {
                // In this kind, p1 must be the PaddingValues applied to every state's box or list,
                // p2 the Composer, and p3 the change mask.
                val padding = p1 as PaddingValues
                val composer = p2 as Composer
                // When bits 1 and 2 of changed already carry a value, composer.changed(padding) is
                // never called. For example, changed = 22 stays 22, masks with 0x13 to 18 and may
                // skip, while changed = 20 masks to 16 and always redraws.
                val changed = (p3 as Number).toInt()
                // When bits 6 are clear, bit 4 or 2 is added depending on composer.changed(padding). For
                // example, changed = 16 with composer.f false gives 18 and may skip, but with
                // composer.f true it gives 20, masks to 16 and redraws.
                if (((if ((changed and 6) == 0) changed or (if (composer.changed(padding)) 4 else 2) else changed) and 0x13) == 18 &&
                    composer.x()
                ) {
                    composer.skipToGroupEnd()
                } else {
                    // content holds the loading flag and is read first, so while it is true
                    // neither the error nor the messages are looked at. A non-Boolean value makes
                    // the cast throw.
                    val isLoading = (content as MutableState<Any?>).value as Boolean
                    val center = Alignment.Center
                    if (isLoading) {
                        composer.startReplaceGroup(-1267520731)
                        // The padding from p1 goes into the box modifier, in the same way as in
                        // the error and empty branches.
                        val boxModifier = androidx.compose.foundation.layout.a_2.g(
                            androidx.compose.foundation.layout.c_2.b,
                            padding,
                        )
                        // The loading box centres its single child.
                        val boxPolicy: MeasurePolicy = maybeCachedBoxMeasurePolicy(center, false)
                        val boxKey = composer.P
                        val boxLocals = composer.m()
                        val boxNodeModifier = X.a_2.d(composer, boxModifier)
                        val constructor = ComposeUiNode.Constructor
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        L.d_2.M(composer, boxPolicy, ComposeUiNode.SetMeasurePolicy)
                        L.d_2.M(composer, boxLocals, ComposeUiNode.SetResolvedCompositionLocals)
                        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != boxKey) {
                            io.ktor.client.plugins.g_2.s(boxKey, composer, boxKey, setKeyHash)
                        }
                        L.d_2.M(composer, boxNodeModifier, ComposeUiNode.SetModifier)
                        q1_2.a(null, 0L, 0.0f, 0L, 0, composer, 0, 31)
                        composer.p(true)
                        composer.p(false)
                    } else if ((onItemChecked as MutableState<Any?>).value as String? != null) {
                        // Reached only when loading is false and the error state holds a non-null
                        // String. The String's content is never displayed; the box shows a fixed
                        // message instead.
                        composer.startReplaceGroup(-1267217644)
                        val boxModifier = androidx.compose.foundation.layout.a_2.g(
                            androidx.compose.foundation.layout.c_2.b,
                            padding,
                        )
                        val boxPolicy: MeasurePolicy = maybeCachedBoxMeasurePolicy(center, false)
                        val boxKey = composer.P
                        val boxLocals = composer.m()
                        val boxNodeModifier = X.a_2.d(composer, boxModifier)
                        val constructor = ComposeUiNode.Constructor
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                        L.d_2.M(composer, boxPolicy, setMeasurePolicy)
                        val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                        L.d_2.M(composer, boxLocals, setLocals)
                        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != boxKey) {
                            io.ktor.client.plugins.g_2.s(boxKey, composer, boxKey, setKeyHash)
                        }
                        val setModifier = ComposeUiNode.SetModifier
                        L.d_2.M(composer, boxNodeModifier, setModifier)
                        val horizontalCenter = Alignment.CenterHorizontally
                        // Inside the centred box, a column stacks the error text and the retry
                        // button and centres them horizontally.
                        val columnPolicy = t.u_2.a(Arrangement.Top, horizontalCenter, composer, 48)
                        val columnKey = composer.P
                        val columnLocals = composer.m()
                        // The column node gets the bare Modifier because the padding is already on
                        // the enclosing box.
                        val columnNodeModifier = X.a_2.d(composer, modifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        L.d_2.M(composer, columnPolicy, setMeasurePolicy)
                        L.d_2.M(composer, columnLocals, setLocals)
                        if (composer.inserting || composer.rememberedValue() != columnKey) {
                            io.ktor.client.plugins.g_2.s(columnKey, composer, columnKey, setKeyHash)
                        }
                        L.d_2.M(composer, columnNodeModifier, setModifier)
                        val errorStyle: TextStyle = (composer.k(x2_2.a) as Typography).bodyLarge
                        // The error text uses the colour scheme's error colour in the bodyLarge
                        // style.
                        p2_2.b(
                            "Failed to load messages", null, (composer.k(k0_2.a) as ColorScheme).error, 0L, null, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, errorStyle, composer, 6, 0, 65530,
                        )
                        t.e_2.a(composer, androidx.compose.foundation.layout.c_2.c(modifier, Dimens.sectionSpacing))
                        composer.startReplaceGroup(-512935737)
                        // In this kind imageRequest must be the ChatViewModel, and the retry
                        // action is built from it.
                        val viewModel = imageRequest as ChatViewModel
                        // changedInstance compares by identity, so a different view model object
                        // triggers a rebuild even if it would compare equal.
                        val viewModelChanged = composer.changedInstance(viewModel)
                        // The retry lambda is rebuilt only when composer.changedInstance(viewModel) reports a
                        // change or the slot holds Composer.Empty. Otherwise the stored ActionLambda is
                        // reused, so the callback stays the same object while the view model is
                        // unchanged.
                        var retry = composer.rememberedValue()
                        if (viewModelChanged || retry == Composer.Empty) {
                            retry = ActionLambda(1, viewModel)
                            composer.updateRememberedValue(retry)
                        }
                        val onRetry = retry as () -> Unit
                        composer.p(false)
                        val retryContent: ComposableLambda = SessionMessagesSingletons.retryButtonContent
                        // The retry button pairs the remembered callback with the shared
                        // retryButtonContent from SessionMessagesSingletons.
                        s1_2.k(onRetry, null, false, null, null, null, null, null, null, retryContent, composer, 805306368, 510)
                        composer.p(true)
                        composer.p(true)
                        composer.p(false)
                    } else {
                        // messagesState holds the list and is read only after loading and error
                        // are ruled out. A non-List value makes the cast throw.
                        val messages: State<Any?> = messagesState as MutableState<Any?>
                        // An empty list shows a centred notice in the onSurfaceVariant colour
                        // instead of an empty MessageList.
                        if ((messages.value as List<*>).isEmpty()) {
                            composer.startReplaceGroup(-1266441466)
                            val boxModifier = androidx.compose.foundation.layout.a_2.g(
                                androidx.compose.foundation.layout.c_2.b,
                                padding,
                            )
                            val boxPolicy: MeasurePolicy = maybeCachedBoxMeasurePolicy(center, false)
                            val boxKey = composer.P
                            val boxLocals = composer.m()
                            val boxNodeModifier = X.a_2.d(composer, boxModifier)
                            val constructor = ComposeUiNode.Constructor
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(constructor)
                            } else {
                                composer.useNode()
                            }
                            L.d_2.M(composer, boxPolicy, ComposeUiNode.SetMeasurePolicy)
                            L.d_2.M(composer, boxLocals, ComposeUiNode.SetResolvedCompositionLocals)
                            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                            if (composer.inserting || composer.rememberedValue() != boxKey) {
                                io.ktor.client.plugins.g_2.s(boxKey, composer, boxKey, setKeyHash)
                            }
                            L.d_2.M(composer, boxNodeModifier, ComposeUiNode.SetModifier)
                            val emptyStyle: TextStyle = (composer.k(x2_2.a) as Typography).bodyMedium
                            p2_2.b(
                                "No messages in this session", null, (composer.k(k0_2.a) as ColorScheme).onSurfaceVariant, 0L, null, null,
                                null, 0L, null, null, 0L, 0, false, 0, 0, null, emptyStyle, composer, 6, 0, 65530,
                            )
                            composer.p(true)
                            composer.p(false)
                        } else {
                            composer.startReplaceGroup(-1265991191)
                            // This cast is unchecked, so elements are not verified as ChatMessage
                            // here; a wrong element type fails only where it is first used as one.
                            @Suppress("UNCHECKED_CAST")
                            val transcript = messages.value as List<ChatMessage>
                            // MessageList receives the whole transcript and a modifier that
                            // carries the padding from p1.
                            runComposable(composer) {
                                MessageList(
                                    transcript,
                                    androidx.compose.foundation.layout.a_2.g(
                                        androidx.compose.foundation.layout.c_2.b,
                                        padding,
                                    ),
                                )
                            }
                            composer.p(false)
                        }
                    }
                }
                return Unit
            }
        }
    }
}
