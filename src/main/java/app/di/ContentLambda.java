package app.di;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SnapshotStateKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.obralor.assistant.navigation.AppNavigation;
import theme.AppTheme;
import theme.ThemeLocals;

/**
 * Three composable bodies share one class and are selected by kind: 0 navigation, 1 the Surface around it, and 2 or
 * any other value the theme.
 */
public final class ContentLambda implements Function2<Object, Object, Object> {
    public static final ContentLambda navigationContent;
    public static final ContentLambda surfaceContent;
    public static final ContentLambda themeContent;

    static {
        navigationContent = new ContentLambda(0);
        surfaceContent = new ContentLambda(1);
        themeContent = new ContentLambda(2);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.kind) {
            case 0:
                {
                    Composer $composer = (Composer) p0;
                    // Skip when nothing changed and the composer allows skipping.
                    if ((((Number) p1).intValue() & 3) == 2 && $composer.getSkipping()) {
                        $composer.skipToGroupEnd();
                    } else {
                        AppNavigation.Content(0, $composer);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer $composer = (Composer) p0;
                    if ((((Number) p1).intValue() & 3) == 2 && $composer.getSkipping()) {
                        $composer.skipToGroupEnd();
                    } else {
                        // Passes ComposableContents.navigationLambda as the content of a full-size
                        // Surface.
                        theme.AppTheme.Surface(ComposableContents.navigationLambda, $composer, 6);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer $composer = (Composer) p0;
                    if ((((Number) p1).intValue() & 3) == 2 && $composer.getSkipping()) {
                        $composer.skipToGroupEnd();
                    } else {
                        // darkTheme is read from ThemeLocals.darkThemeFlow through collectAsState on every
                        // run of this branch, then handed to AppTheme.Root with 48.
                        boolean darkTheme = ((Boolean) SnapshotStateKt.collectAsState(ThemeLocals.darkThemeFlow, null, null, $composer, 0, 3).getValue()).booleanValue();
                        AppTheme.Root(48, $composer, darkTheme);
                    }
                    return Unit.INSTANCE;
                }
        }
    }

    public ContentLambda(int kind) {
        this.kind = kind;
    }

    /**
     * Only the three shared instances above are created in this class.
     */
    public final int kind;
}
