package app.avatar;

/**
 * Renders headers and back buttons for several screens, selected by kind. Kind 6 builds a
 * TopAppBar containing a new instance with kind 5, so those two numbers are tied together.
 */
public final class SettingsMenuLambda implements functions.ComposableFunction2 {
    public final int kind;
    public final functions.Callback onBack;

    public SettingsMenuLambda(int index, functions.Callback onBack) {
        this.kind = index;
        this.onBack = onBack;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // localOnBack and onBack refer to the same field; both names are used below.
        functions.Callback localOnBack = onBack;
        core.UnitValue unit = core.UnitValue.INSTANCE;
        switch (kind) {
            case 0: {
                runtime.Composer c = (runtime.Composer) composer;
                if ((((Number) changed).intValue() & 3) != 2 || !c.getSkipping()) {
                    functions.Callback onBackButtonClick = onBack;
                    // Kind 0 renders nothing when onBack is null. Kind 5 passes onBack to
                    // IconButton without this check.
                    if (onBackButtonClick != null) {
                        material.IconKt.IconButton(onBackButtonClick, null,
                                false, null, null, ComposeSingletons.BACK_ICON_LAMBDA, c,
                                196608);
                    }
                } else c.skipToGroupEnd();
                return unit;
            }
            case 1: {
                runtime.Composer c = (runtime.Composer) composer;
                if ((((Number) changed).intValue() & 3) != 2 || !c.getSkipping()) {
                    // Each header kind differs only in its literal title; the trailing 6 is the
                    // same for all of them.
                    headers.HeaderKt.ScreenHeader("Account", localOnBack, c, 6);
                } else c.skipToGroupEnd();
                return unit;
            }
            case 2: {
                runtime.Composer c = (runtime.Composer) composer;
                if ((((Number) changed).intValue() & 3) != 2 || !c.getSkipping()) {
                    headers.HeaderKt.ScreenHeader("Выбери аватар", localOnBack, c, 6);
                } else c.skipToGroupEnd();
                return unit;
            }
            case 3: {
                runtime.Composer c = (runtime.Composer) composer;
                if ((((Number) changed).intValue() & 3) != 2 || !c.getSkipping()) {
                    headers.HeaderKt.ScreenHeader("Feedback", localOnBack, c, 6);
                } else c.skipToGroupEnd();
                return unit;
            }
            case 4: {
                runtime.Composer c = (runtime.Composer) composer;
                if ((((Number) changed).intValue() & 3) != 2 || !c.getSkipping()) {
                    headers.HeaderKt.ScreenHeader("History", localOnBack, c, 6);
                } else c.skipToGroupEnd();
                return unit;
            }
            case 5: {
                runtime.Composer c = (runtime.Composer) composer;
                if ((((Number) changed).intValue() & 3) != 2 || !c.getSkipping()) {
                    material.IconKt.IconButton(onBack, null, false, null, null, singletons.Instances.LAMBDA_2, c, 196608);
                } else c.skipToGroupEnd();
                return unit;
            }
            case 6: {
                runtime.Composer c = (runtime.Composer) composer;
                if ((((Number) changed).intValue() & 3) != 2 || !c.getSkipping()) {
                    lambdas.ComposableContent firstLambda = singletons.Instances.LAMBDA_1;
                    // The fixed key ties the remembered lambda to this call site, so changing it
                    // makes the composer treat it as a new lambda. The kind-5 instance reuses the
                    // same onBack.
                    material.AppBarKt.TopAppBar(null, lambdas.ComposableLambdas.rememberLambda(-472195581, new SettingsMenuLambda(5, localOnBack), c), null, 0.0F, null, null, c, 390);
                } else c.skipToGroupEnd();
                return unit;
            }
            case 7: {
                runtime.Composer c = (runtime.Composer) composer;
                if ((((Number) changed).intValue() & 3) != 2 || !c.getSkipping()) {
                    headers.HeaderKt.ScreenHeader("Privacy & Data", localOnBack, c, 6);
                } else c.skipToGroupEnd();
                return unit;
            }
            // Any kind outside 0 to 7 falls back to the Settings header.
            default: {
                runtime.Composer c = (runtime.Composer) composer;
                if ((((Number) changed).intValue() & 3) != 2 || !c.getSkipping()) {
                    headers.HeaderKt.ScreenHeader("Settings", localOnBack, c, 6);
                } else c.skipToGroupEnd();
                return unit;
            }
        }
    }
}
