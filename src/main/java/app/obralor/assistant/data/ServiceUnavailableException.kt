/*
 * Exception for an unavailable service, with a default message when none is given.
 */
package app.obralor.assistant.data

class ServiceUnavailableException(message: String = "Service unavailable") : Exception(message)
