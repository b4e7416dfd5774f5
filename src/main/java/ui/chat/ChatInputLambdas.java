package ui.chat;

/**
 * Each wrapper holds one shared ChatInputIcons constant with its own fixed integer.
 */
public abstract class ChatInputLambdas {
    public static final T.b_2 typeMessageLambda = new T.b_2(false, 70242508, ChatInputIcons.typeMessage);
    public static final T.b_2 cameraIconLambda = new T.b_2(false, 2042829677, ChatInputIcons.cameraIcon);
    public static final T.b_2 sendIconLambda = new T.b_2(false, 1233411606, ChatInputIcons.sendIcon);
}
