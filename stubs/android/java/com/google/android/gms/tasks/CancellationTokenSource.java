// Stand-in for Google Play services (com.google.android.gms:play-services-tasks), which is not
// served from Maven Central: creates a CancellationToken and cancels it.
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;

/**
 * Cancels its one token and calls each listener once, on the cancelling or registering thread,
 * where Play services posts them to the main thread.
 */
public class CancellationTokenSource {
    private final Token token = new Token();

    public CancellationToken getToken() {
        return token;
    }

    public void cancel() {
        token.cancel();
    }

    private static final class Token extends CancellationToken {
        private final List<OnTokenCanceledListener> listeners = new ArrayList<>();
        private boolean canceled;

        @Override
        public synchronized boolean isCancellationRequested() {
            return canceled;
        }

        @Override
        public CancellationToken onCanceledRequested(OnTokenCanceledListener listener) {
            synchronized (this) {
                if (!canceled) {
                    listeners.add(listener);
                    return this;
                }
            }
            listener.onCanceled();
            return this;
        }

        void cancel() {
            List<OnTokenCanceledListener> toCall;
            synchronized (this) {
                if (canceled) return;
                canceled = true;
                toCall = new ArrayList<>(listeners);
                listeners.clear();
            }
            for (OnTokenCanceledListener l : toCall) l.onCanceled();
        }
    }
}
