package ui.chat;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class CardButtonLabels {
    /**
     * The structured-reply card's button labels, each wrapper with its own fixed integer: back
     * ("← К списку", the secondary action) and close ("Закрыть", the primary action).
     */
    public static final ComposableLambda back = ComposableLambdaKt.composableLambdaInstance(-843249169, false, TextButtonContent.BACK_INSTANCE);
    public static final ComposableLambda close = ComposableLambdaKt.composableLambdaInstance(-1668489814, false, TextButtonContent.CLOSE_DEFAULT_INSTANCE);
}
