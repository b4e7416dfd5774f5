package app.avatar.ui

import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.util.Log
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.TaskExecutors
import java.util.Locale
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Refresh [ChatViewModel.cachedCity], the cached city name,
 * with the user's current city.
 *
 * Steps:
 *  1. Request the current device location (priority 102) from the location client,
 *     cancelling the request when the coroutine is cancelled.
 *  2. Reverse-geocode the coordinates with the `ru` locale to an [Address].
 *  3. Store the first result's [Address.getLocality] (city) in [ChatViewModel.cachedCity].
 *
 * Failures are non-fatal and only logged.
 */
internal suspend fun refreshCachedCity(viewModel: ChatViewModel) {
    try {
        val ctx = viewModel.a()
        val locationProvider = LocationServices.getFusedLocationProviderClient(ctx)
        val cancellationSource = CancellationTokenSource()
        // Suspends until the success or error callback resumes the continuation.
        val location = suspendCancellableCoroutine<Location?> { continuation ->
            val task = locationProvider.getCurrentLocation(102, cancellationSource.token)
            val executor = TaskExecutors.MAIN_THREAD
            task.addOnSuccessListener(executor) { continuation.resume(it) }
            task.addOnFailureListener(executor) { continuation.resume(null) }
            continuation.invokeOnCancellation { cancellationSource.cancel() }
        }
        // A null location leaves the cached city unchanged.
        if (location != null) {
            // Geocoder.getFromLocation blocks and may return null or an empty list; at most one
            // address is requested.
            val addr = Geocoder(ctx, Locale("ru")).getFromLocation(location.latitude, location.longitude, 1)?.let { b3.n_2.s0(it) as Address? }
            val locality = addr?.locality
            // An empty result or a missing locality sets the cached city to null.
            viewModel.cachedCity = locality
            locality?.let { Log.d("CHAT", "Cached city: $it") }
        }
    } catch (e: Exception) { Log.d("CHAT", "City refresh failed: ${e.message}") }
}
