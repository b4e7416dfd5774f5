/*
 * Wraps a text value as a composable body that draws it through AvatarComposeBridges when invoked.
 * The kind set at construction picks titleText for 0 and plainText for anything else. Every branch
 * applies the same skip rule before drawing.
 */
package app.avatar;

/**
 * Renders text with Text. Kind 0 is a one-line title cut with an ellipsis. Kinds 1 to 4 and
 * default are identical, so every kind other than 0 gives the same output.
 */
public final class CombinedStateCollector implements kotlin.jvm.functions.Function2 {
    /**
     * Any int is accepted; values outside 0 to 4 fall to the default branch.
     */
    public final int kind;
    public final String text;

    public CombinedStateCollector(String text, int kind) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                // The body is skipped only when the low two bits of the flags equal 2 and the
                // composer allows skipping; then skipToGroupEnd moves past the group. For example,
                // flags 2 with skipping on are skipped, while flags 3 or 0 always draw.
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Passes 0 as the flags for the bridged call rather than forwarding the
                    // caller's value.
                    AvatarComposeBridges.titleText(text, composer, 0);
                } else {
                    // Skipping leaves the text emitted on the previous pass in place; nothing in
                    // this group is recomposed.
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    AvatarComposeBridges.plainText(text, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    AvatarComposeBridges.plainText(text, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    AvatarComposeBridges.plainText(text, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    AvatarComposeBridges.plainText(text, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    AvatarComposeBridges.plainText(text, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
