// Stand-in for Google Play services (com.google.android.gms:play-services-tasks), which is not
// served from Maven Central: called when a CancellationToken is cancelled.
package com.google.android.gms.tasks;

public interface OnTokenCanceledListener {
    void onCanceled();
}
