package ui.chat;

public abstract class ChatLambdaHolderTwo {
    /**
     * Wraps the shared CLOSE_INSTANCE with a fixed integer.
     */
    public static final T.b_2 lambda = new T.b_2(false, -1691931732, TextButtonContent.CLOSE_INSTANCE);
}
