package app.location

import android.location.Location
import com.google.android.gms.tasks.OnFailureListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Resumes the waiting coroutine with no location when a request fails.
 * kind tells the call sites apart; they behave the same.
 */
class LocationErrorCallback(
    private val continuation: CancellableContinuation<Location?>,
    private val kind: Int,
) : (Exception) -> Unit, OnFailureListener {
    override fun invoke(e: Exception) {
        continuation.resume(null)
    }

    override fun onFailure(e: Exception) = invoke(e)
}
