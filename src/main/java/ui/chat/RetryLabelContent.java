package ui.chat;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class RetryLabelContent {
    /**
     * Wraps the shared RETRY_INSTANCE with a fixed integer.
     */
    public static final ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(-1581655496, false, TextButtonContent.RETRY_INSTANCE);
}
