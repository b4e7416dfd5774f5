/*
 * Builds the overlay for a structured content panel when Compose calls it with a Composer and a
 * change mask. A remembered interaction source and a remembered click wrapper built from onDismiss
 * make a full-area box clickable. Inside the box, a second clickable modifier with its own
 * interaction source and remembered handler surrounds the card. The card body is handed to
 * StructuredContentCardLambda with kind 0, which receives onBack as its secondary action and
 * onDismiss as its primary action.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ui.chat

import A.c0_2
import I.s1_2
import androidx.compose.ui.Modifier
import app.obralor.assistant.data.StructuredContent
import common.SimpleLambda
import androidx.compose.runtime.Composer
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Alignment
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy

/**
 * Draws a full-size clickable box holding an elevated card with the structured content.
 */
class SessionPanelLambda(
    @JvmField val onDismiss: () -> Unit,
    @JvmField val content: StructuredContent,
    @JvmField val onItemChecked: Function1<*, *>,
    @JvmField val onBack: (() -> Unit)?,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // p1 must be the Composer and p2 a Number holding the change mask; any other type makes
        // these casts throw.
        val composer = p1 as Composer
        // The body is skipped only when the low two bits of the mask equal exactly 2 and
        // composer.x() is true. For example, a mask of 2 may skip, while 3 or 0 always redraws.
        if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier
            val fill: Modifier = androidx.compose.foundation.layout.c_2.b
            composer.startReplaceGroup(-416707642)
            // The interaction source is created only when the slot holds the empty value, so the
            // same MutableInteractionSource is kept across redraws.
            var boxSource = composer.rememberedValue()
            // Composer.Empty marks a slot that has no remembered value yet, and every remembered
            // slot below is compared with it.
            val empty: Any = Composer.Empty
            if (boxSource == empty) {
                boxSource = MutableInteractionSource()
                composer.updateRememberedValue(boxSource)
            }
            val boxInteraction = boxSource as MutableInteractionSource
            composer.p(false)
            composer.startReplaceGroup(-416705778)
            val onClick = onDismiss
            // onClick is compared with the value the composer recorded on the previous pass, and
            // that result decides below whether the wrapper is rebuilt.
            val onClickChanged = composer.changed(onClick)
            var boxClick = composer.rememberedValue()
            // The box click wrapper is rebuilt only when composer.changed(onClick) reports a change or
            // the slot is empty.
            if (onClickChanged || boxClick == empty) {
                boxClick = ThunkLambda(1, onClick)
                composer.updateRememberedValue(boxClick)
            }
            val handleBoxClick = boxClick as () -> Unit
            composer.p(false)
            // The outer box covers the full area and runs onDismiss when tapped outside the
            // card.
            val boxModifier = androidx.compose.foundation.a_2.c(fill, boxInteraction, null, false, null, handleBoxClick, 28)
            // Children of the outer box are centred, and false stops the box from passing its
            // minimum size on to them.
            val boxPolicy: MeasurePolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
            val boxKey = composer.P
            val boxLocals = composer.m()
            val boxNodeModifier = X.a_2.d(composer, boxModifier)
            val constructor = ComposeUiNode.Constructor
            // The layout node is created on first insertion and reused on later passes, so the
            // same node persists across redraws.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            L.d_2.M(composer, boxPolicy, ComposeUiNode.SetMeasurePolicy)
            L.d_2.M(composer, boxLocals, ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The composite key hash setter runs only on insertion or when the stored value
            // differs from boxKey, so it is not called on every pass.
            if (composer.inserting || composer.rememberedValue() != boxKey) {
                io.ktor.client.plugins.g_2.s(boxKey, composer, boxKey, setKeyHash)
            }
            L.d_2.M(composer, boxNodeModifier, ComposeUiNode.SetModifier)
            val cardModifier = androidx.compose.foundation.layout.c_2.b(modifier, 0.9f)
            composer.startReplaceGroup(1716900869)
            var cardSource = composer.rememberedValue()
            if (cardSource == empty) {
                cardSource = MutableInteractionSource()
                composer.updateRememberedValue(cardSource)
            }
            val cardInteraction = cardSource as MutableInteractionSource
            // The card gets its own click handler so taps on it do not reach the outer box
            var cardClick = c0_2.d(1716902873, composer, false)
            if (cardClick == empty) {
                cardClick = SimpleLambda(10)
                composer.updateRememberedValue(cardClick)
            }
            val handleCardClick = cardClick as () -> Unit
            composer.p(false)
            // The card body is a kind 0 StructuredContentCardLambda. Its third field gets onBack,
            // shown as an optional secondary button. Its fourth gets onDismiss, used by the
            // primary button, so that button runs the same callback the outer box wrapper was
            // built from.
            s1_2.e(
                androidx.compose.foundation.a_2.c(cardModifier, cardInteraction, null, false, null, handleCardClick, 28),
                z.e_2.a(20f),
                null,
                s1_2.m(8f, 62),
                T.g_2.b(
                    -830328223,
                    StructuredContentCardLambda(content, onItemChecked, onBack, onDismiss, 0),
                    composer,
                ),
                composer,
                24576,
                4,
            )
            composer.p(true)
        }
        return Unit
    }
}
