package app.avatar.ui

/**
 * The hands-free voice loop: OFF until first started, then ACTIVE (listening) and PAUSED in turn
 * (ChatViewModel.toggleBot). The FAB colours and the control icon follow it.
 */
enum class BotState {
    OFF,
    ACTIVE,
    PAUSED,
}

/** The same state under the name the screen reads it by. */
typealias ListeningState = BotState

/** The same state under the name of the control icon. */
typealias ControlMode = BotState
