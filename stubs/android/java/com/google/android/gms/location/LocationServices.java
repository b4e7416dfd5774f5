// Stand-in for Google Play services location (com.google.android.gms:play-services-location), which
// is not served from Maven Central: the entry point that hands out the fused location client.
package com.google.android.gms.location;

import android.content.Context;

public class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new LocationManagerClient(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }
}
