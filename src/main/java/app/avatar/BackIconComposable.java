package app.avatar;

// Icon content for the back button: the back arrow.
public final class BackIconComposable implements kotlin.jvm.functions.Function2 {
    public static final BackIconComposable INSTANCE = new BackIconComposable();

    @Override
    public final Object invoke(Object composer, Object num) {
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
        // Low two bits equal to 2 together with composer.getSkipping() skip the content.
        if ((((Number) num).intValue() & 3) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            AvatarComposeBridges.backIcon(composer2, 0);
        }
        return kotlin.Unit.INSTANCE;
    }
}
