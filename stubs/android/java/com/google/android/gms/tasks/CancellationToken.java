// Stand-in for Google Play services (com.google.android.gms:play-services-tasks), which is not
// served from Maven Central: a token that tells an operation it has been cancelled.
package com.google.android.gms.tasks;

public abstract class CancellationToken {
    public abstract boolean isCancellationRequested();

    /** Calls the listener once the token is cancelled (at once when it already is). */
    public abstract CancellationToken onCanceledRequested(OnTokenCanceledListener listener);
}
