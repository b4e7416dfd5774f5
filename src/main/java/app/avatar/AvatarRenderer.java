package app.avatar;

import L.p_2;
import L.s0_2;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.obralor.assistant.data.AvatarRegistry;

import theme.Dimens;

// Draws an avatar as its idle sprite frame, its photo preview or its drawable, whichever it has.
public abstract class AvatarRenderer {
    public static final void renderAvatar(String str, X.o_2 modifier, p_2 composer, int i) {
        float f = Dimens.avatarPadding;
        composer.R(152279262);
        int i2 = i;
        // The low bits under mask 6 take 4 or 2 depending on composer.f(str), and are computed
        // only when the caller left them 0.
        if ((i & 6) == 0) {
            i2 = (composer.f(str) ? 4 : 2) | i;
        }
        if ((i & 48) == 0) {
            i2 |= composer.c(f) ? 32 : 16;
        }
        X.o_2 modifier2;
        // 147 covers bit 0 and one bit per slot; 146 is 2 + 16 + 128 with bit 0 clear, and ORing
        // in 384 always sets the third slot's 128 bit.
        if (((i2 | 384) & 147) == 146 && composer.x()) {
            composer.K();
            modifier2 = modifier;
        } else {
            modifier2 = X.l_2.a;
            AvatarRegistry.AvatarDef avatarDef = AvatarRegistry.INSTANCE.get(str);
            Context context = (Context) composer.k(AndroidCompositionLocals_androidKt.b);
            boolean sprite = avatarDef.isSprite();
            u0.K_2 contentScale = u0.i_2.a;
            // Checked in order: a sprite with an asset dir, then a photo with a preview URL, then
            // a nonzero drawable; if none applies, nothing is drawn.
            if (sprite && avatarDef.getSpriteAssetDir() != null) {
                composer.P(216179917);
                String spriteAssetDir = avatarDef.getSpriteAssetDir();
                composer.P(216183068);
                // A new loader is made only when context or avatarDef changed or the slot still
                // holds L.l_2.a, so recomposition otherwise reuses the stored one.
                boolean changed = composer.h(context) | composer.f(avatarDef);
                Object nextSlot = composer.G();
                if (changed || nextSlot == L.l_2.a) {
                    nextSlot = new IdleSpriteLoader(context, avatarDef, null);
                    composer.Z(nextSlot);
                }
                q3.m_2 loader = (q3.m_2) nextSlot;
                composer.p(false);
                // While this value is null, before the loader publishes or after it fails, the
                // sprite branch draws nothing.
                e0.g_2 bitmapImage = (e0.g_2) L.d_2.F(spriteAssetDir, loader, composer).getValue();
                if (bitmapImage != null) {
                    c.f_2.f(bitmapImage, avatarDef.getName(),
                            b3.B_2.k(androidx.compose.foundation.layout.c_2.j(modifier2, f), z.e_2.a), composer, 24576);
                }
                composer.p(false);
            } else if (avatarDef.isPhoto() && avatarDef.getPreviewUrl() != null) {
                composer.P(-1887574103);
                t2.h_2 imageRequestBuilder = new t2.h_2(context);
                imageRequestBuilder.c = avatarDef.getPreviewUrl();
                imageRequestBuilder.g = new v2.a_2(100);
                c.f_2.e(j2.n_2.a(imageRequestBuilder.a(), composer), avatarDef.getName(),
                        b3.B_2.k(androidx.compose.foundation.layout.c_2.j(modifier2, f), z.e_2.a), null, contentScale,
                        0.0f, null, composer, 24576, 104);
                composer.p(false);
            } else if (avatarDef.getDrawableRes() != 0) {
                composer.P(-1887052404);
                c.f_2.e(a.b_2.K(avatarDef.getDrawableRes(), composer), avatarDef.getName(),
                        b3.B_2.k(androidx.compose.foundation.layout.c_2.j(modifier2, f), z.e_2.a), null, null, 0.0f,
                        null, composer, 0, 120);
                composer.p(false);
            } else {
                composer.P(-1886786982);
                composer.p(false);
            }
        }
        s0_2 endRestartGroup = composer.r();
        if (endRestartGroup != null) {
            // The restart block reruns renderAvatar with id 0 and the original flags i, not the
            // computed i2.
            endRestartGroup.d = new ComposableWrapper(str, modifier2, i);
        }
    }
}
