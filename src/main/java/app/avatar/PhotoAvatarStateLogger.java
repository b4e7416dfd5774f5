/*
 * A coroutine body that writes one debug log line under the tag CHAT with the given image painter
 * state and URL. invoke builds a fresh instance through create and runs it straight away.
 * invokeSuspend finishes without suspending.
 */
package app.avatar;

import android.util.Log;
import kotlinx.coroutines.CoroutineScope;

public final class PhotoAvatarStateLogger extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final coil.compose.AsyncImagePainter.State painterState;
    public final String url;

    public PhotoAvatarStateLogger(coil.compose.AsyncImagePainter.State state, String imageUrl, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        painterState = state;
        url = imageUrl;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new PhotoAvatarStateLogger(painterState, url, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        PhotoAvatarStateLogger logger = (PhotoAvatarStateLogger) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // The result of invokeSuspend is discarded and Unit is returned, since the body only logs.
        logger.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons state = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result carries a failure, before any logging.
        kotlin.ResultKt.throwOnFailure(result);
        String message = "PhotoAvatar painter state: " + painterState + " url=" + url;
        Log.d("CHAT", message);
        return kotlin.Unit.INSTANCE;
    }
}
