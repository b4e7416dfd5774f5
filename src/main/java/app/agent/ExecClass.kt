package app.agent

/**
 * Where a request is answered: FETCH_STATE reads the device state locally, CLOUD_CHAT goes to the
 * chat server.
 */
enum class ExecClass {
    FETCH_STATE,
    CLOUD_CHAT,
}
