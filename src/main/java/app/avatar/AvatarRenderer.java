/*
 * Composable that looks up an avatar by id in the registry and picks one image source in priority
 * order: a sprite asset directory, then a photo preview URL, then a drawable resource. With none
 * of these it draws nothing. Each branch sits in its own replace group, so switching source
 * between compositions replaces only that slot. Each image is sized to Dimens.defaultSize and
 * clipped to a circle. A restart reruns renderAvatar through the lambda at the end or through
 * ComposableWrapper case 0.
 */
package app.avatar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.obralor.assistant.data.AvatarRegistry;

import theme.Dimens;

// Draws an avatar as its idle sprite frame, its photo preview or its drawable, whichever it has.
public abstract class AvatarRenderer {
    public static final void renderAvatar(String avatarId, androidx.compose.ui.Modifier modifier, Composer composer, int changed) {
        // The size is fixed here rather than passed in, yet its change is still tracked under mask
        // 48 below.
        float size = Dimens.defaultSize;
        composer.startRestartGroup(152279262);
        int dirty = changed;
        // The low bits under mask 6 take 4 or 2 depending on composer.changed(avatarId), and are computed
        // only when the caller left them 0.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(avatarId) ? 4 : 2) | changed;
        }
        // The bits under mask 48 record whether size changed, 32 if it did and 16 if not, and are
        // filled in only when the caller left them 0.
        if ((changed & 48) == 0) {
            dirty |= composer.changed(size) ? 32 : 16;
        }
        androidx.compose.ui.Modifier appliedModifier;
        // Skip test: mask 147 keeps bits 128, 16, 2 and 1, and ORing 384 always sets 128. With
        // avatarId and size unchanged, dirty is 2|16 and (18|384)&147 = 146, so the group is
        // skipped while the composer is skipping. If avatarId changed, 4|16|384 gives 144 and the
        // body runs.
        if (((dirty | 384) & 147) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            // When skipped, the caller's modifier is what the restart block carries forward.
            appliedModifier = modifier;
        } else {
            // The image chain is built on Modifier.Companion, and this same value is the one the
            // restart block passes on.
            appliedModifier = androidx.compose.ui.Modifier.Companion;
            AvatarRegistry.AvatarDef avatarDef = AvatarRegistry.INSTANCE.get(avatarId);
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            boolean sprite = avatarDef.isSprite();
            // Crop scaling is used only by the photo branch.
            androidx.compose.ui.layout.ContentScale contentScale = androidx.compose.ui.layout.ContentScale.Companion.getCrop();
            // A sprite def with no asset dir falls through to the photo and drawable checks.
            if (sprite && avatarDef.getSpriteAssetDir() != null) {
                composer.startReplaceGroup(216179917);
                String spriteAssetDir = avatarDef.getSpriteAssetDir();
                composer.startReplaceGroup(216183068);
                // A new loader is made only when context or avatarDef changed or the slot still
                // holds Composer.Empty, so recomposition otherwise reuses the stored one.
                boolean inputsChanged = composer.changedInstance(context) | composer.changed(avatarDef);
                Object nextSlot = composer.rememberedValue();
                if (inputsChanged || nextSlot == Composer.Companion.getEmpty()) {
                    nextSlot = new IdleSpriteLoader(context, avatarDef, null);
                    composer.updateRememberedValue(nextSlot);
                }
                kotlin.jvm.functions.Function2 loader = (kotlin.jvm.functions.Function2) nextSlot;
                composer.endReplaceGroup();
                // produceState starts at null and runs the loader, relaunching when spriteAssetDir
                // changes. Until the idle frame decodes, or if it never does, the value stays null
                // and nothing is drawn.
                androidx.compose.ui.graphics.ImageBitmap bitmapImage = (androidx.compose.ui.graphics.ImageBitmap) androidx.compose.runtime.SnapshotStateKt.produceState(null, spriteAssetDir, loader, composer, 0).getValue();
                if (bitmapImage != null) {
                    AvatarRendererBridge.bitmapImage(bitmapImage, avatarDef.getName(),
                            androidx.compose.ui.draw.ClipKt.clip(AvatarRendererBridge.sized(appliedModifier, size), androidx.compose.foundation.shape.RoundedCornerShapeKt.getCircleShape()), composer, 0);
                }
                composer.endReplaceGroup();
            } else if (avatarDef.isPhoto() && avatarDef.getPreviewUrl() != null) {
                composer.startReplaceGroup(-1887574103);
                coil.request.ImageRequest.Builder imageRequestBuilder = new coil.request.ImageRequest.Builder(context);
                imageRequestBuilder.data(avatarDef.getPreviewUrl());
                imageRequestBuilder.crossfade(100);
                androidx.compose.foundation.ImageKt.Image(AvatarRendererBridge.requestPainter(imageRequestBuilder.build(), composer, 0), avatarDef.getName(),
                        androidx.compose.ui.draw.ClipKt.clip(AvatarRendererBridge.sized(appliedModifier, size), androidx.compose.foundation.shape.RoundedCornerShapeKt.getCircleShape()), null, contentScale,
                        0.0f, null, composer, 24576, 104);
                composer.endReplaceGroup();
            } else if (avatarDef.getDrawableRes() != 0) {
                composer.startReplaceGroup(-1887052404);
                androidx.compose.foundation.ImageKt.Image(androidx.compose.ui.res.PainterResources_androidKt.painterResource(avatarDef.getDrawableRes(), composer, 0), avatarDef.getName(),
                        androidx.compose.ui.draw.ClipKt.clip(AvatarRendererBridge.sized(appliedModifier, size), androidx.compose.foundation.shape.RoundedCornerShapeKt.getCircleShape()), null, null, 0.0f,
                        null, composer, 0, 120);
                composer.endReplaceGroup();
            } else {
                // Empty group so the no-image case still occupies a group of its own.
                composer.startReplaceGroup(-1886786982);
                composer.endReplaceGroup();
            }
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart block reruns renderAvatar with the original flags changed, not the computed dirty.
            androidx.compose.ui.Modifier restartModifier = appliedModifier;
            endRestartGroup.updateScope((restartComposer, restartChanged) -> {
                renderAvatar(avatarId, restartModifier, restartComposer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return kotlin.Unit.INSTANCE;
            });
        }
    }
}
