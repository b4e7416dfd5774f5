package app.obralor.assistant.data

/** Thrown when there is no internet connection available. */
class NoInternetException : Exception("No internet connection")
