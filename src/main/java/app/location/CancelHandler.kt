package app.location

import com.google.android.gms.tasks.CancellationTokenSource

/**
 * Cancels a location request when the coroutine waiting for it is cancelled: passed to
 * invokeOnCancellation. kind tells the call sites apart (0 device info, 1 cached city); both cancel.
 */
class CancelHandler(
    private val kind: Int,
    private val cancellationTokenSource: CancellationTokenSource,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        cancellationTokenSource.cancel()
    }
}
