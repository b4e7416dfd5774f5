package app.paint;

import A.j0_2;

public final class DefaultStyle {
    public static final j0_2 defaultStyle;

    static {
        // The value of f comes from the answer l1.g_2.c() gives at class load.
        j0_2 instance = new j0_2(17, false);

        // Only filled in when the emoji support is configured
        instance.f = l1.g_2.c() ? instance.t() : null;

        defaultStyle = instance;
    }
}
