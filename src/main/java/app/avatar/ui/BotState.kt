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
