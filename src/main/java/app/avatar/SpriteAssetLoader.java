/*
 * Coroutine body that walks the frame names from AvatarFramesKt and fills a snapshot state map
 * keyed by frame name. Frames are read one after another with no suspension, so the whole pass
 * runs in a single invokeSuspend call. Because the cache is a SnapshotStateMap, composables
 * reading it see each frame as it is put. create returns a new copy bound to the same context, dir
 * and cache and ignores the scope argument.
 */
package app.avatar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import kotlin.io.CloseableKt;

import java.io.InputStream;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;

// Loads every sprite frame of an avatar from the assets into the cache; unreadable frames are logged and skipped.
public final class SpriteAssetLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final String $assetDir;
    /**
     * Entries are only added here; a frame name already present is overwritten with the newly
     * decoded bitmap.
     */
    public final androidx.compose.runtime.snapshots.SnapshotStateMap $cache;
    public final Context $context;

    public SpriteAssetLoader(Context context, String str, androidx.compose.runtime.snapshots.SnapshotStateMap spriteCache, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$context = context;
        this.$assetDir = str;
        this.$cache = spriteCache;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new SpriteAssetLoader(this.$context, this.$assetDir, this.$cache, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SpriteAssetLoader) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspendState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        for (String str : AvatarFramesKt.getFRAME_NAMES()) {
            try {
                // For dir "sprites/fox" and frame "idle" this opens "sprites/fox/idle.png".
                InputStream open = this.$context.getAssets().open(this.$assetDir + '/' + str + ".png");
                Bitmap decodeStream;
                try {
                    decodeStream = BitmapFactory.decodeStream(open);
                } catch (Throwable th) {
                    CloseableKt.closeFinally(open, th);
                    throw th;
                }
                CloseableKt.closeFinally(open, null);
                androidx.compose.ui.graphics.ImageBitmap androidBitmap = decodeStream != null ? androidx.compose.ui.graphics.AndroidImageBitmap_androidKt.asImageBitmap(decodeStream) : null;
                // A null decode skips the frame without logging, unlike an exception, which is
                // logged below.
                if (androidBitmap != null) {
                    this.$cache.put(str, androidBitmap);
                }
            } catch (Exception e) {
                // Only Exception is caught, so an Error thrown while reading propagates and ends
                // the loop for the remaining frames.
                StringBuilder sb = new StringBuilder("Missing sprite: ");
                sb.append(this.$assetDir);
                sb.append('/');
                sb.append(str);
                sb.append(".png");
                int w = Log.w("SpriteAvatar", sb.toString());
                new Integer(w);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
