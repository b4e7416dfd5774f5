package ui.chat

import androidx.compose.runtime.internal.ComposableLambda

/** The structured-reply card's button labels: "Закрыть" (primary) and "← К списку" (secondary). */
object StructuredContentCardSingletons {
    @JvmField val primaryActionContent: ComposableLambda = ChatLambdaHolderThree.secondLambda
    @JvmField val secondaryActionContent: ComposableLambda = ChatLambdaHolderThree.firstLambda
}
