// Stand-in for Google Play services location (com.google.android.gms:play-services-location), which
// is not served from Maven Central: the fused client, answering from Android's own LocationManager
// (which Robolectric shadows). Of the providers the priority allows that are enabled, it asks the one
// with the newest known location (the first allowed one when none has any); location off gives null.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.util.ArrayList;
import java.util.List;

final class LocationManagerClient implements FusedLocationProviderClient {
    private final Context context;

    LocationManagerClient(Context context) {
        this.context = context;
    }

    @Override
    public Task<Location> getCurrentLocation(int priority, CancellationToken cancellationToken) {
        TaskCompletionSource<Location> source =
                cancellationToken != null ? new TaskCompletionSource<>(cancellationToken) : new TaskCompletionSource<>();
        CancellationSignal signal = new CancellationSignal();
        if (cancellationToken != null) cancellationToken.onCanceledRequested(signal::cancel);
        // The location service answers on the main thread, as the Play services client does.
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                if (signal.isCanceled()) return;
                LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                String provider = pickProvider(manager, priority);
                if (provider == null) {
                    source.trySetResult(null);
                } else if (Build.VERSION.SDK_INT >= 30) {
                    manager.getCurrentLocation(provider, signal, Runnable::run, source::trySetResult);
                } else {
                    source.trySetResult(manager.getLastKnownLocation(provider));
                }
            } catch (RuntimeException e) {
                source.trySetException(e);
            }
        });
        return source.getTask();
    }

    private static String pickProvider(LocationManager manager, int priority) {
        List<String> allowed = new ArrayList<>();
        if (priority == Priority.PRIORITY_PASSIVE) {
            allowed.add(LocationManager.PASSIVE_PROVIDER);
        } else if (priority == Priority.PRIORITY_HIGH_ACCURACY) {
            allowed.add(LocationManager.GPS_PROVIDER);
            allowed.add(LocationManager.NETWORK_PROVIDER);
        } else {
            allowed.add(LocationManager.NETWORK_PROVIDER);
            allowed.add(LocationManager.GPS_PROVIDER);
        }
        String best = null;
        Location newest = null;
        for (String provider : allowed) {
            if (!manager.getAllProviders().contains(provider) || !manager.isProviderEnabled(provider)) continue;
            Location known = manager.getLastKnownLocation(provider);
            if (best == null || (known != null && (newest == null || known.getElapsedRealtimeNanos() > newest.getElapsedRealtimeNanos()))) {
                if (known != null) newest = known;
                best = provider;
            }
        }
        return best;
    }
}
