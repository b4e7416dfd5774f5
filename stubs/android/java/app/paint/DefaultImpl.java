package app.paint;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.emoji2.text.EmojiCompat;

/**
 * Stand-in for androidx.compose.ui.text.platform.DefaultImpl (ui-text, package-private there), the
 * emoji font load state that app.paint.DefaultStyle and StylePair name: only the members they use.
 * ImmutableBool and Falsey of ui-text are ConstantValue(true) and SpanPainter.defaultValue here.
 */
public final class DefaultImpl {
    public State loadState;

    /** True at once when EmojiCompat has loaded; otherwise a state that turns true when it does. */
    public State getFontLoadState() {
        EmojiCompat emojiCompat = EmojiCompat.get();
        if (emojiCompat.getLoadState() == EmojiCompat.LOAD_STATE_SUCCEEDED) {
            return new ConstantValue(true);
        }
        final MutableState mutableLoaded = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
        emojiCompat.registerInitCallback(new EmojiCompat.InitCallback() {
            @Override
            public void onInitialized() {
                mutableLoaded.setValue(Boolean.TRUE);
                loadState = new ConstantValue(true);
            }

            @Override
            public void onFailed(Throwable throwable) {
                loadState = SpanPainter.defaultValue;
            }
        });
        return mutableLoaded;
    }
}
