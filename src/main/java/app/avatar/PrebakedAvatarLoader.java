/*
 * A coroutine body that loads prebaked avatar frames from a Context. It yields the PrebakedData,
 * or null when loading throws. invoke creates a fresh instance with the given continuation and
 * returns whatever invokeSuspend produced.
 */
package app.avatar;

import android.content.Context;
import android.util.Log;
import kotlinx.coroutines.CoroutineScope;

public final class PrebakedAvatarLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Context context;

    public PrebakedAvatarLoader(Context context, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.context = context;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new PrebakedAvatarLoader(context, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PrebakedAvatarLoader) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons state = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        PrebakedData loadPrebakedData;
        try {
            loadPrebakedData = PrebakedFramesKt.loadPrebakedFrames(context);
        } catch (java.lang.Exception exception) {
            String message = "Failed to load prebaked frames";
            Log.e("PrebakedAvatar", message, exception);
            loadPrebakedData = null;
        }
        return loadPrebakedData;
    }
}
