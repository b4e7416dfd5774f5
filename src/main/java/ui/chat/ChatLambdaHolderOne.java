package ui.chat;

public abstract class ChatLambdaHolderOne {
    /**
     * Wraps the shared RETRY_INSTANCE with a fixed integer.
     */
    public static final T.b_2 lambda = new T.b_2(false, -1581655496, TextButtonContent.RETRY_INSTANCE);
}
