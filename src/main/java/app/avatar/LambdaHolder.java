/*
 * Compose lambda instance that draws the back icon through BackIconComposable.
 */
package app.avatar;

public abstract class LambdaHolder {
    public static final kotlin.jvm.functions.Function2 BACK_ICON_LAMBDA = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(199510408, false, BackIconComposable.INSTANCE);
}
