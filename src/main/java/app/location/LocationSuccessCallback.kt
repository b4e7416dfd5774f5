package app.location

import android.location.Location
import com.google.android.gms.tasks.OnSuccessListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Resumes the waiting coroutine with the location a request delivered (null when none is known).
 * kind tells the call sites apart; they behave the same.
 */
class LocationSuccessCallback(
    private val continuation: CancellableContinuation<Location?>,
    private val kind: Int,
) : (Location?) -> Unit, OnSuccessListener<Location?> {
    override fun invoke(location: Location?) {
        continuation.resume(location)
    }

    override fun onSuccess(location: Location?) = invoke(location)
}
