/*
 * Coroutine body given to produceState by AvatarRenderer. Compose calls invoke with the
 * ProduceStateScope. create stores that scope in L$0 on a fresh copy, so each launch works on its
 * own scope. invokeSuspend then opens idle.png under the sprite asset dir, decodes it and writes
 * the result to the scope in one step, with no suspension point.
 */
package app.avatar;

import androidx.compose.runtime.ProduceStateScope;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.obralor.assistant.data.AvatarRegistry;

import kotlin.io.CloseableKt;

import java.io.InputStream;

// Loads the idle sprite frame into the produced state; the state gets null when the frame can't be read.
public final class IdleSpriteLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final AvatarRegistry.AvatarDef $avatarDef;
    public final Context $context;
    /**
     * Set only by create; invokeSuspend reads it as the ProduceStateScope.
     */
    public Object L$0;

    public IdleSpriteLoader(Context context, AvatarRegistry.AvatarDef avatarDef, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$context = context;
        this.$avatarDef = avatarDef;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        IdleSpriteLoader idleSpriteLoader = new IdleSpriteLoader(this.$context, this.$avatarDef, continuation);
        idleSpriteLoader.L$0 = obj;
        return idleSpriteLoader;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((IdleSpriteLoader) create((ProduceStateScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspendState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure carried in the incoming result before any work starts.
        kotlin.ResultKt.throwOnFailure(obj);
        ProduceStateScope state = (ProduceStateScope) this.L$0;
        androidx.compose.ui.graphics.ImageBitmap imageBitmap = null;
        try {
            // For a dir "sprites/fox" the asset opened is "sprites/fox/idle.png".
            InputStream open = this.$context.getAssets().open(this.$avatarDef.getSpriteAssetDir() + "/idle.png");
            Bitmap decodeStream;
            try {
                decodeStream = BitmapFactory.decodeStream(open);
            } catch (Throwable th) {
                // Closes the stream with the decode error attached, then rethrows; an Exception is
                // caught below and yields null.
                CloseableKt.closeFinally(open, th);
                throw th;
            }
            CloseableKt.closeFinally(open, null);
            // decodeStream returns null for data it can't decode, which also leaves the state
            // null.
            if (decodeStream != null) {
                imageBitmap = androidx.compose.ui.graphics.AndroidImageBitmap_androidKt.asImageBitmap(decodeStream);
            }
        } catch (Exception e) {
            // A missing or unreadable frame leaves the state empty.
        }
        // Runs on success and on failure alike, replacing whatever value the state held.
        state.setValue(imageBitmap);
        return kotlin.Unit.INSTANCE;
    }
}
