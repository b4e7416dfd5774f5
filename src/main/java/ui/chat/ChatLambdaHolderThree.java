package ui.chat;

public abstract class ChatLambdaHolderThree {
    /**
     * Two wrappers, each with its own fixed integer, around the back and default-close instances.
     */
    public static final T.b_2 firstLambda = new T.b_2(false, -843249169, TextButtonContent.BACK_INSTANCE);
    public static final T.b_2 secondLambda = new T.b_2(false, -1668489814, TextButtonContent.CLOSE_DEFAULT_INSTANCE);
}
