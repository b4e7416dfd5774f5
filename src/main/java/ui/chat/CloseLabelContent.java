/*
 * Holds one static composable lambda built from TextButtonContent.CLOSE_INSTANCE under a fixed
 * key, untracked.
 */
package ui.chat;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class CloseLabelContent {
    public static final ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(-1691931732, false, TextButtonContent.CLOSE_INSTANCE);
}
