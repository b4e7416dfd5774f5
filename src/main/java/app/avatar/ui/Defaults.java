/*
 * Holds one ComposableLambda, created once at class load, that wraps SwipeDownHintContent.INSTANCE
 * under a fixed key with tracking off.
 */
package app.avatar.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class Defaults {
    public static final ComposableLambda defaults;

    static {
        SwipeDownHintContent content = SwipeDownHintContent.INSTANCE;
        defaults = ComposableLambdaKt.composableLambdaInstance(-506003271, false, content);
    }
}
