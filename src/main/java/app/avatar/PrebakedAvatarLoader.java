package app.avatar;

import android.content.Context;
import android.util.Log;
import kotlinx.coroutines.CoroutineScope;

/**
 * Loads prebaked frames once per coroutine run and returns the PrebakedData, or null if loading
 * throws an Exception.
 */
public final class PrebakedAvatarLoader extends coroutines.SuspendLambdaBase implements functions.ComposableFunction2 {
    public final Context context;

    public PrebakedAvatarLoader(Context context, continuations.ContinuationInterceptor completion) {
        super(2, completion);
        this.context = context;
    }

    @Override
    public final continuations.ContinuationInterceptor create(Object value, continuations.ContinuationInterceptor completion) {
        return new PrebakedAvatarLoader(context, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Unlike the logger, invoke returns the body's result, so the loaded data or null reaches
        // the caller.
        return ((PrebakedAvatarLoader) create((CoroutineScope) scope, (continuations.ContinuationInterceptor) continuation)).invokeSuspend(core.UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        intrinsics.CoroutineSuspendState state = intrinsics.CoroutineSuspendState.COROUTINE_SUSPENDED;
        common.ResultUnwrapper.throwOnFailure(result);
        PrebakedData loadPrebakedData;
        try {
            loadPrebakedData = screens.AvatarScreens.loadPrebakedData(context);
        } catch (java.lang.Exception exception) {
            String message = "Failed to load prebaked frames";
            Log.e("PrebakedAvatar", message, exception);
            loadPrebakedData = null;
        }
        return loadPrebakedData;
    }
}
