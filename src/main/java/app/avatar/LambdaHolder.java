package app.avatar;

public abstract class LambdaHolder {
    /**
     * A single shared instance wrapping BackIconComposable, created when the class loads.
     */
    public static final T.b_2 BACK_ICON_LAMBDA = new T.b_2(false, 199510408, BackIconComposable.INSTANCE);
}
