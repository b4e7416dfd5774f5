/*
 * Wraps one of two deferred actions as a Kotlin Function0: changing the system screen brightness
 * through Settings.System for a ChatViewModel and returning a reply text, or passing a stored int
 * to a Function1 callback.
 */
package app.avatar.ui;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

import app.obralor.device.LogUtil;
import app.privacy.MathUtil;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Function0 whose behaviour depends on kind. Kind 0 sets the screen brightness for a ChatViewModel
 * target and returns a reply string; any other kind passes value to target as a Function1 and
 * returns UnitValue.
 */
public final class BrightnessAction implements Function0 {
    public final int kind;
    public final Object target;
    public final int value;

    public BrightnessAction(Object target, int value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                int percent = value;
                // For kind 0 the target must be a ChatViewModel; any other object throws
                // ClassCastException here, outside the try block.
                Context context = (Application) ((ChatViewModel) target).getApplication();
                String msg;
                try {
                    // Without the write-settings grant nothing is changed: the user is sent to
                    // this app's permission screen and the returned text says so.
                    if (!Settings.System.canWrite(context)) {
                        Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
                        intent.setData(Uri.parse("package:" + context.getPackageName()));
                        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, needed because the activity
                        // is started from the Application context rather than an Activity.
                        intent.addFlags(268435456);
                        context.startActivity(intent);
                        msg = "Нужно разрешение на изменение настроек. Открыл экран разрешений.";
                    } else {
                        // Switch to manual mode, then map 0..100 % onto 0..255
                        Settings.System.putInt(context.getContentResolver(), "screen_brightness_mode", 0);
                        // The percent goes through MathUtil.clamp with bounds 0 and 100 and is
                        // then scaled with integer math: 50 gives 50*255/100 = 127, and 100 gives
                        // 255.
                        int brightness = MathUtil.clamp(percent, 0, 100) * 255 / 100;
                        Settings.System.putInt(context.getContentResolver(), "screen_brightness", brightness);
                        msg = "Яркость установлена на " + percent + "%.";
                    }
                } catch (Exception e) {
                    // Any exception from the settings calls or from startActivity ends here and
                    // becomes the returned message instead of propagating.
                    Log.e("PhoneOperator", "Brightness error: " + e.getMessage());
                    msg = LogUtil.concat("Не удалось изменить яркость: ", e.getMessage());
                }
                return msg;
            }
            default: {
                // For any other kind the target must be a Function1; the value is boxed and passed
                // in, and the callback's own result is discarded.
                Integer valueOf = value;
                ((Function1) target).invoke(valueOf);
                return Unit.INSTANCE;
            }
        }
    }
}
