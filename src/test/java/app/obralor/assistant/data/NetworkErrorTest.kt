/*
 * Checks how classifyAndThrowNetworkError maps an exception to the app's own errors.
 * Host-resolution and unreachable-network failures become NoInternetException, whether they are
 * thrown directly, wrapped as the cause, or only named in the message. Other IOExceptions become
 * ServiceUnavailableException. The helper classified turns the thrown exception into a return
 * value, so each case can be checked in a loop.
 */
package app.obralor.assistant.data

import java.io.IOException
import java.net.UnknownHostException
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NetworkErrorTest {

    private fun classified(e: Exception): Exception =
        try {
            classifyAndThrowNetworkError(e)
        } catch (thrown: Exception) {
            thrown
        }

    @Test
    fun hostResolutionFailuresMeanNoInternet() {
        val cases = listOf(
            UnknownHostException("assistant-api.example"),
            IOException("wrapped", UnknownHostException("x")),
            IOException("Unable to resolve host \"x\""),
            IOException("No address associated with hostname"),
            IOException("connect failed: Network is unreachable"),
        )
        for (e in cases) {
            val thrown = classified(e)
            if (thrown !is NoInternetException) fail("${e.message} gave $thrown")
        }
    }

    @Test
    fun otherFailuresMeanServiceUnavailable() {
        for (message in listOf("Failed to connect to /127.0.0.1", "Read TIMEOUT", "Connection refused")) {
            // Connection failures, read timeouts and refusals all give the same fixed message. Any
            // other IOException gets its own message prefixed.
            val thrown = classified(IOException(message)) as ServiceUnavailableException
            assertEquals("Cannot reach server", thrown.message)
        }
        val thrown = classified(IOException("stream reset")) as ServiceUnavailableException
        assertEquals("Network error: stream reset", thrown.message)
        // An IOException with no message still gets a message, with null printed in it, because
        // the text is built from the original message as it stands.
        assertEquals("Network error: null", (classified(IOException()) as ServiceUnavailableException).message)
    }
}
