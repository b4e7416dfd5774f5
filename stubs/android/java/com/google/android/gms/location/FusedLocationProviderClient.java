// Stand-in for Google Play services location (com.google.android.gms:play-services-location), which
// is not served from Maven Central: the fused location client. LocationServices hands out one that
// answers from Android's own LocationManager.
package com.google.android.gms.location;

import android.location.Location;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;

public interface FusedLocationProviderClient {
    /**
     * One fresh location at the given {@link Priority}; the task gives null when no location can be
     * had (location off, or none within the provider's timeout) and is cancelled with the token.
     */
    Task<Location> getCurrentLocation(int priority, CancellationToken cancellationToken);
}
