package app.paint;

import androidx.emoji2.text.EmojiCompat;

public final class DefaultStyle {
    public static final DefaultImpl defaultStyle;

    static {
        // The value of loadState comes from the answer EmojiCompat.isConfigured() gives at class load.
        DefaultImpl instance = new DefaultImpl();

        // Only filled in when the emoji support is configured
        instance.loadState = EmojiCompat.isConfigured() ? instance.getFontLoadState() : null;

        defaultStyle = instance;
    }
}
