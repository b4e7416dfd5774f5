package ui.chat;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ChatLambdaHolderThree {
    /**
     * Two wrappers, each with its own fixed integer, around the back and default-close instances.
     */
    public static final ComposableLambda firstLambda = ComposableLambdaKt.composableLambdaInstance(-843249169, false, TextButtonContent.BACK_INSTANCE);
    public static final ComposableLambda secondLambda = ComposableLambdaKt.composableLambdaInstance(-1668489814, false, TextButtonContent.CLOSE_DEFAULT_INSTANCE);
}
