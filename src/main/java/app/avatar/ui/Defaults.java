package app.avatar.ui;

import composition.ComposableLambdaHolder;

public abstract class Defaults {
    public static final ComposableLambdaHolder defaults;

    static {
        SwipeDownHintContent content = SwipeDownHintContent.INSTANCE;
        // Created once at class load and shared by every use of defaults.
        defaults = new ComposableLambdaHolder(false, -506003271, content);
    }
}
