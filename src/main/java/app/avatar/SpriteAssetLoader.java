package app.avatar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import c.p_2;

import java.io.InputStream;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;

// Loads every sprite frame of an avatar from the assets into the cache; unreadable frames are logged and skipped.
public final class SpriteAssetLoader extends h3.j_2 implements q3.m_2 {
    public final String $assetDir;
    public final V.x_2 $cache;
    public final Context $context;

    public SpriteAssetLoader(Context context, String str, V.x_2 spriteCache, f3.d_2 continuation) {
        super(2, continuation);
        this.$context = context;
        this.$assetDir = str;
        this.$cache = spriteCache;
    }

    @Override
    public final f3.d_2 create(Object obj, f3.d_2 continuation) {
        return new SpriteAssetLoader(this.$context, this.$assetDir, this.$cache, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SpriteAssetLoader) create((CoroutineScope) obj, (f3.d_2) obj2)).invokeSuspend(a3.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        g3.a_2 coroutineSuspendState = g3.a_2.COROUTINE_SUSPENDED;
        I2.a_2.Y(obj);
        // Each name is read from assetDir/name.png, and one failing frame doesn't stop the rest
        // from loading.
        for (String str : (List<String>) SpriteFrames.NAMES) {
            try {
                InputStream open = this.$context.getAssets().open(this.$assetDir + '/' + str + ".png");
                Bitmap decodeStream;
                try {
                    decodeStream = BitmapFactory.decodeStream(open);
                } catch (Throwable th) {
                    p_2.d(open, th);
                    throw th;
                }
                p_2.d(open, null);
                // decodeStream returns null for data it can't decode; such frames stay out of the
                // cache and aren't logged.
                e0.g_2 androidBitmap = decodeStream != null ? new e0.g_2(decodeStream) : null;
                if (androidBitmap != null) {
                    this.$cache.put(str, androidBitmap);
                }
            } catch (Exception e) {
                StringBuilder sb = new StringBuilder("Missing sprite: ");
                sb.append(this.$assetDir);
                sb.append('/');
                sb.append(str);
                sb.append(".png");
                int w = Log.w("SpriteAvatar", sb.toString());
                new Integer(w);
            }
        }
        return a3.A_2.a;
    }
}
