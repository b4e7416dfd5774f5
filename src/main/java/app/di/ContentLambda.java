package app.di;

import I.i2_2;
import L.d_2;
import L.p_2;
import T.b_2;
import a3.A_2;
import app.obralor.assistant.navigation.AppNavigation;
import q3.m_2;
import theme.SwitchWidget;
import theme.ThemeLocals;

/**
 * Three composable bodies share one class and are selected by kind: 0 navigation, 1 icon, and 2 or
 * any other value switch.
 */
public final class ContentLambda implements m_2 {
    public static final ContentLambda navigationContent;
    public static final ContentLambda iconContent;
    public static final ContentLambda switchContent;

    static {
        navigationContent = new ContentLambda(0);
        iconContent = new ContentLambda(1);
        switchContent = new ContentLambda(2);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.kind) {
            case 0:
                {
                    p_2 $composer = (p_2) p0;
                    // Skip when nothing changed and the composer allows skipping.
                    if ((((Number) p1).intValue() & 3) == 2 && $composer.x()) {
                        $composer.K();
                    } else {
                        AppNavigation.Content(0, $composer);
                    }
                    return A_2.a;
                }
            case 1:
                {
                    p_2 $composer = (p_2) p0;
                    if ((((Number) p1).intValue() & 3) == 2 && $composer.x()) {
                        $composer.K();
                    } else {
                        // Passes ComposableContents.navigationLambda as the content argument of
                        // i2_2.a, along with the two fixed int arguments.
                        i2_2.a(androidx.compose.foundation.layout.c_2.b, null, 0L, 0L, 0.0f, 0.0f, null, ComposableContents.navigationLambda, $composer, 12582918, 126);
                    }
                    return A_2.a;
                }
            default:
                {
                    p_2 $composer = (p_2) p0;
                    if ((((Number) p1).intValue() & 3) == 2 && $composer.x()) {
                        $composer.K();
                    } else {
                        // darkTheme is read from ThemeLocals.darkThemeFlow through d_2.p on every
                        // run of this branch, then handed to Switch with 48.
                        boolean darkTheme = ((Boolean) d_2.p(ThemeLocals.darkThemeFlow, $composer).getValue()).booleanValue();
                        b_2 content = ComposableContents.navigationLambda;
                        SwitchWidget.Switch(48, $composer, darkTheme);
                    }
                    return A_2.a;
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
