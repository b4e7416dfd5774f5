package app.di;

import T.b_2;

/**
 * Each ContentLambda is wrapped exactly once in b_2, each with its own fixed int.
 */
public abstract class ComposableContents {
    public static final b_2 navigationLambda;
    public static final b_2 iconLambda;
    public static final b_2 switchLambda;

    static {
        navigationLambda = new b_2(false, -644581987, app.di.ContentLambda.navigationContent);
        iconLambda = new b_2(false, 1065233624, app.di.ContentLambda.iconContent);
        switchLambda = new b_2(false, 1974711184, app.di.ContentLambda.switchContent);
    }
}
