// Stand-in for Google Play services (com.google.android.gms:play-services-tasks), which is not
// served from Maven Central: the listener a Task calls with its result.
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
