/*
 * Holds three ComposableLambda instances, created once in the static initializer from
 * ContentLambda's navigation, surface and theme bodies. The surface body passes navigationLambda
 * as its Surface content.
 */
package app.di;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Each ContentLambda is wrapped exactly once in a ComposableLambda, each with its own fixed int.
 */
public abstract class ComposableContents {
    /**
     * Read by ContentLambda's surface branch as the content of its Surface.
     */
    public static final ComposableLambda navigationLambda;
    public static final ComposableLambda surfaceLambda;
    public static final ComposableLambda themeLambda;

    static {
        navigationLambda = ComposableLambdaKt.composableLambdaInstance(-644581987, false, app.di.ContentLambda.navigationContent);
        surfaceLambda = ComposableLambdaKt.composableLambdaInstance(1065233624, false, app.di.ContentLambda.surfaceContent);
        themeLambda = ComposableLambdaKt.composableLambdaInstance(1974711184, false, app.di.ContentLambda.themeContent);
    }
}
