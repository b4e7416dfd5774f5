/*
 * A composable body for settings screen headers and back buttons, driven by a kind chosen at
 * construction and a shared back callback. Kinds 1 to 4, 7 and the default draw ScreenHeader with
 * a fixed title and the callback. Kinds 0 and 5 draw an IconButton with the shared back icon. Kind
 * 6 places a navigation top app bar whose content is a kind-5 instance of this same class, and
 * every branch applies the same skip test before drawing.
 */
package app.avatar;

public final class SettingsMenuLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final kotlin.jvm.functions.Function0 onBack;

    public SettingsMenuLambda(int index, kotlin.jvm.functions.Function0 onBack) {
        this.kind = index;
        this.onBack = onBack;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Both onBack and this local copy refer to the same final field, so the branches may use
        // either.
        kotlin.jvm.functions.Function0 localOnBack = onBack;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (kind) {
            case 0: {
                androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) composer;
                // Content is skipped only when the low two bits of the flags equal 2 and the
                // composer allows skipping; otherwise the branch draws.
                if ((((Number) changed).intValue() & 3) != 2 || !c.getSkipping()) {
                    kotlin.jvm.functions.Function0 onBackButtonClick = onBack;
                    // A null callback draws nothing in kind 0, while kind 5 passes onBack to
                    // IconButton without this check.
                    if (onBackButtonClick != null) {
                        androidx.compose.material3.IconButtonKt.IconButton(onBackButtonClick, null,
                                false, null, null, null, LambdaHolder.BACK_ICON_LAMBDA, c,
                                0, 62);
                    }
                } else c.skipToGroupEnd();
                return unit;
            }
            case 1: {
                androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) composer;
                if ((((Number) changed).intValue() & 3) != 2 || !c.getSkipping()) {
                    headers.HeaderKt.ScreenHeader("Account", localOnBack, c, 6);
                } else c.skipToGroupEnd();
                return unit;
            }
            case 2: {
                androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) composer;
                if ((((Number) changed).intValue() & 3) != 2 || !c.getSkipping()) {
                    headers.HeaderKt.ScreenHeader("Выбери аватар", localOnBack, c, 6);
                } else c.skipToGroupEnd();
                return unit;
            }
            case 3: {
                androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) composer;
                if ((((Number) changed).intValue() & 3) != 2 || !c.getSkipping()) {
                    headers.HeaderKt.ScreenHeader("Feedback", localOnBack, c, 6);
                } else c.skipToGroupEnd();
                return unit;
            }
            case 4: {
                androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) composer;
                if ((((Number) changed).intValue() & 3) != 2 || !c.getSkipping()) {
                    headers.HeaderKt.ScreenHeader("History", localOnBack, c, 6);
                } else c.skipToGroupEnd();
                return unit;
            }
            case 5: {
                androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) composer;
                if ((((Number) changed).intValue() & 3) != 2 || !c.getSkipping()) {
                    androidx.compose.material3.IconButtonKt.IconButton(onBack, null, false, null, null, null, LambdaHolder.BACK_ICON_LAMBDA, c, 0, 62);
                } else c.skipToGroupEnd();
                return unit;
            }
            case 6: {
                androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) composer;
                if ((((Number) changed).intValue() & 3) != 2 || !c.getSkipping()) {
                    // A new kind-5 instance is created on each pass. rememberComposableLambda
                    // keeps one composable lambda for this key in the composer and updates its
                    // body, so the bar's navigation content stays the same object across
                    // recompositions.
                    AvatarComposeBridges.navigationTopAppBar((kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-472195581, true, new SettingsMenuLambda(5, localOnBack), c, 54), c, 0);
                } else c.skipToGroupEnd();
                return unit;
            }
            case 7: {
                androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) composer;
                if ((((Number) changed).intValue() & 3) != 2 || !c.getSkipping()) {
                    headers.HeaderKt.ScreenHeader("Privacy & Data", localOnBack, c, 6);
                } else c.skipToGroupEnd();
                return unit;
            }
            // Any kind not listed above, including negative values, shows the Settings header.
            default: {
                androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) composer;
                if ((((Number) changed).intValue() & 3) != 2 || !c.getSkipping()) {
                    headers.HeaderKt.ScreenHeader("Settings", localOnBack, c, 6);
                } else c.skipToGroupEnd();
                return unit;
            }
        }
    }
}
