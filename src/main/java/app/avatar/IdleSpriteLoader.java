package app.avatar;

import L.p0_2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.obralor.assistant.data.AvatarRegistry;

import c.p_2;

import java.io.InputStream;

// Loads the idle sprite frame into the produced state; the state gets null when the frame can't be read.
public final class IdleSpriteLoader extends h3.j_2 implements q3.m_2 {
    public final AvatarRegistry.AvatarDef $avatarDef;
    public final Context $context;
    public Object L$0;

    public IdleSpriteLoader(Context context, AvatarRegistry.AvatarDef avatarDef, f3.d_2 continuation) {
        super(2, continuation);
        this.$context = context;
        this.$avatarDef = avatarDef;
    }

    @Override
    public final f3.d_2 create(Object obj, f3.d_2 continuation) {
        IdleSpriteLoader idleSpriteLoader = new IdleSpriteLoader(this.$context, this.$avatarDef, continuation);
        // The producer state arrives as the create argument and is kept in L$0 for invokeSuspend
        // to publish into.
        idleSpriteLoader.L$0 = obj;
        return idleSpriteLoader;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((IdleSpriteLoader) create((p0_2) obj, (f3.d_2) obj2)).invokeSuspend(a3.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        g3.a_2 coroutineSuspendState = g3.a_2.COROUTINE_SUSPENDED;
        I2.a_2.Y(obj);
        p0_2 state = (p0_2) this.L$0;
        e0.g_2 imageBitmap = null;
        try {
            // Only the idle frame is read; a null spriteAssetDir turns the path into
            // "null/idle.png".
            InputStream open = this.$context.getAssets().open(this.$avatarDef.getSpriteAssetDir() + "/idle.png");
            Bitmap decodeStream;
            try {
                decodeStream = BitmapFactory.decodeStream(open);
            } catch (Throwable th) {
                p_2.d(open, th);
                throw th;
            }
            p_2.d(open, null);
            if (decodeStream != null) {
                imageBitmap = new e0.g_2(decodeStream);
            }
        } catch (Exception e) {
            // A missing or unreadable frame leaves the state empty.
        }
        // Runs on every path, so a failed load sets the state to null.
        state.setValue(imageBitmap);
        return a3.A_2.a;
    }
}
