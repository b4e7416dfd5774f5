package ui.chat

/** A click callback wrapped for a remembered slot: the same lambda class as [ThunkLambda]. */
typealias ChatLambda = ThunkLambda
