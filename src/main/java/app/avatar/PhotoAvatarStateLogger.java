package app.avatar;

import android.util.Log;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that logs the painter state and URL once under the tag "CHAT". It never suspends.
 */
public final class PhotoAvatarStateLogger extends coroutines.SuspendLambdaBase implements functions.ComposableFunction2 {
    public final images.PainterState painterState;
    public final String url;

    public PhotoAvatarStateLogger(images.PainterState state, String imageUrl, continuations.ContinuationInterceptor completion) {
        super(2, completion);
        painterState = state;
        url = imageUrl;
    }

    @Override
    public final continuations.ContinuationInterceptor create(Object value, continuations.ContinuationInterceptor completion) {
        // Each run gets a fresh instance carrying the same state and URL.
        return new PhotoAvatarStateLogger(painterState, url, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        PhotoAvatarStateLogger logger = (PhotoAvatarStateLogger) create((CoroutineScope) scope, (continuations.ContinuationInterceptor) continuation);
        core.UnitValue unit = core.UnitValue.INSTANCE;
        // Runs the body directly and always returns Unit, whatever the body returns.
        logger.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        intrinsics.CoroutineSuspendState state = intrinsics.CoroutineSuspendState.COROUTINE_SUSPENDED;
        // A failed result is rethrown before anything is logged.
        common.ResultUnwrapper.throwOnFailure(result);
        String message = "PhotoAvatar painter state: " + painterState + " url=" + url;
        Log.d("CHAT", message);
        return core.UnitValue.INSTANCE;
    }
}
