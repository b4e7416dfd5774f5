package app.obralor.assistant.data

/** Signals that the session has expired and the user must log in again. */
class SessionExpiredException : Exception("Session expired. Please log in again.")
