package app.avatar.ui

import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.util.Log
import app.location.CancelHandler
import app.location.LocationErrorCallback
import app.location.LocationSuccessCallback
import java.util.Locale
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Refresh [ChatViewModel.lastSpokenText], which holds the cached city name,
 * with the user's current city.
 *
 * Steps:
 *  1. Request the current device location (priority 102) from the location client,
 *     cancelling the request when the coroutine is cancelled.
 *  2. Reverse-geocode the coordinates with the `ru` locale to an [Address].
 *  3. Store the first result's [Address.getLocality] (city) in [ChatViewModel.lastSpokenText].
 *
 * Failures are non-fatal and only logged.
 */
internal suspend fun refreshCachedCity(viewModel: ChatViewModel) {
    try {
        val ctx = viewModel.a()
        val locationProvider = M2.a_2(ctx, M2.a_2.i, B2.b_2.a, B2.e_2.b)
        val cancellationSource = A.j0_2(21)
        // Suspends until the success or error callback resumes the continuation.
        val location = suspendCancellableCoroutine<Location?> { continuation ->
            val task = locationProvider.c(102, cancellationSource.f as A.j0_2)
            val executor = R2.e_2.a
            task.a(executor, A.j0_2(27, LocationSuccessCallback(continuation, 1)))
            task.b.g(R2.f_2(executor, LocationErrorCallback(continuation, 1)))
            task.j()
            continuation.invokeOnCancellation(CancelHandler(1, cancellationSource))
        }
        // A null location leaves the cached city unchanged.
        if (location != null) {
            // Geocoder.getFromLocation blocks and may return null or an empty list; at most one
            // address is requested.
            val addr = Geocoder(ctx, Locale("ru")).getFromLocation(location.latitude, location.longitude, 1)?.let { b3.n_2.s0(it) as Address? }
            val locality = addr?.locality
            // An empty result or a missing locality sets the cached city to null.
            viewModel.lastSpokenText = locality
            locality?.let { Log.d("CHAT", "Cached city: $it") }
        }
    } catch (e: Exception) { Log.d("CHAT", "City refresh failed: ${e.message}") }
}
