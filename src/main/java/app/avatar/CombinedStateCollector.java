package app.avatar;

/**
 * Renders text with Text. Kind 0 passes extra arguments, including the content colour from the
 * ColorScheme local. Kinds 1 to 4 and default are identical, so every kind other than 0 gives the
 * same output.
 */
public final class CombinedStateCollector implements functions.ComposableFunction2 {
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
                runtime.Composer composer = (runtime.Composer) composerArg;
                // The body runs unless the low two bits of changed equal 2 and the composer
                // reports skipping. For example, changed = 6 (binary 110) gives 2, so with
                // skipping on, the group is skipped.
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    styles.ContentModifier contentColor = ((material.ColorScheme) composer.consume(material.ColorSchemeLocal.local)).contentColor;
                    material.ComposeLocals.Text(text, null, 0L, 0L, null,
                            null, null, 0L, null, null, 0L, 2,
                            false, 1, 0, null, contentColor, composer, 0, 3120, 55294);
                } else {
                    // The skipped path still has to move the composer past this group.
                    composer.skipToGroupEnd();
                }
                return core.UnitValue.INSTANCE;
            }
            case 1: {
                runtime.Composer composer = (runtime.Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // This is the same skip rule as kind 0, but only text and composer are set and
                    // all other arguments are defaults.
                    material.ComposeLocals.Text(text, null, 0L, 0L, null, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return core.UnitValue.INSTANCE;
            }
            case 2: {
                runtime.Composer composer = (runtime.Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    material.ComposeLocals.Text(text, null, 0L, 0L, null, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return core.UnitValue.INSTANCE;
            }
            case 3: {
                runtime.Composer composer = (runtime.Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    material.ComposeLocals.Text(text, null, 0L, 0L, null, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return core.UnitValue.INSTANCE;
            }
            case 4: {
                runtime.Composer composer = (runtime.Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    material.ComposeLocals.Text(text, null, 0L, 0L, null, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return core.UnitValue.INSTANCE;
            }
            default: {
                runtime.Composer composer = (runtime.Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    material.ComposeLocals.Text(text, null, 0L, 0L, null, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return core.UnitValue.INSTANCE;
            }
        }
    }
}
