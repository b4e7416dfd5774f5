package app.agent

/**
 * Process-wide dialog state, shared by every reader like SettingsHolder.
 */
object FsmHolder {
    @JvmStatic
    var state: State = State()
}
