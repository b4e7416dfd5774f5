/*
 * Emits three fixed pieces of chat input content, picked by mode: 0 passes the "Type a message..."
 * text on, 1 shows a camera icon and any other mode shows a send arrow. ChatInputLambdas wraps
 * each shared instance below as a composable lambda. Both icons are assembled from path data on
 * their first draw and kept in static fields, so later draws reuse the same ImageVector. Each mode
 * first checks the skip condition on the Composer before doing any work.
 */
package ui.chat;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathNode;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;

public final class ChatInputIcons implements Function2<Object, Object, Object> {
    /**
     * These are the shared instances for modes 0, 1 and 2. Mode 2 lands in the default branch, as
     * would any other value.
     */
    public static final ChatInputIcons typeMessage = new ChatInputIcons(0);
    public static final ChatInputIcons cameraIcon = new ChatInputIcons(1);
    public static final ChatInputIcons sendIcon = new ChatInputIcons(2);
    public final int mode;
    /** The two icons, built on first use (Icons.Filled.CameraAlt, Icons.AutoMirrored.Filled.Send). */
    private static ImageVector cameraAltVector;
    private static ImageVector sendVector;

    public ChatInputIcons(int i) {
        this.mode = i;
    }

    /**
     * Every branch returns the same kotlin.Unit.INSTANCE value, whatever it draws.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        kotlin.Unit unitValue = kotlin.Unit.INSTANCE;
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer) obj;
                // When the lowest two bits of the second argument equal 2 and getSkipping() returns true,
                // only skipToGroupEnd() runs and nothing is drawn.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The literal "Type a message..." is the only non-empty value passed. Apart
                    // from the composer and the trailing ints, the rest are nulls, zeros or false.
                    I.p2_2.b("Type a message...", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return unitValue;
            }
            case 1: {
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // The icon is built once and cached
                    ImageVector icon = cameraAltVector;
                    if (icon == null) {
                        k0.e_2 builder = new k0.e_2("Filled.CameraAlt", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int fillType = k0.G.a;
                        long color = e0.u_2.b;
                        e0.P_2 solidColor = new e0.P_2(color);
                        // The first sub-path is a circle. MoveTo(12,12) followed by
                        // RelativeMoveTo(-3.2,0) starts at (8.8,12). The first arc, of radius 3.2,
                        // ends 6.4 to the right at (15.2,12), and the second returns to (8.8,12),
                        // so the two half arcs make a full circle of radius 3.2 centred on
                        // (12,12).
                        ArrayList arrayList = new ArrayList<>(32);
                        arrayList.add(new PathNode.MoveTo(12.0f, 12.0f));
                        arrayList.add(new PathNode.RelativeMoveTo(-3.2f, 0.0f));
                        arrayList.add(new PathNode.RelativeArcTo(3.2f, 3.2f, 0.0f, true, true, 6.4f, 0.0f));
                        arrayList.add(new PathNode.RelativeArcTo(3.2f, 3.2f, 0.0f, true, true, -6.4f, 0.0f));
                        // The circle's nodes go in with their own color object, ahead of the
                        // outline built next.
                        k0.e_2.a(builder, arrayList, solidColor);
                        e0.P_2 solidColor2 = new e0.P_2(color);
                        L.X0_2 oversamplingLimit = new L.X0_2(3, false);
                        oversamplingLimit.o(9.0f, 2.0f);
                        oversamplingLimit.m(7.17f, 4.0f);
                        oversamplingLimit.m(4.0f, 4.0f);
                        oversamplingLimit.i(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                        oversamplingLimit.t(12.0f);
                        oversamplingLimit.i(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                        oversamplingLimit.l(16.0f);
                        oversamplingLimit.i(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                        oversamplingLimit.m(22.0f, 6.0f);
                        oversamplingLimit.i(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
                        oversamplingLimit.l(-3.17f);
                        oversamplingLimit.m(15.0f, 2.0f);
                        oversamplingLimit.m(9.0f, 2.0f);
                        oversamplingLimit.g();
                        oversamplingLimit.o(12.0f, 17.0f);
                        oversamplingLimit.i(-2.76f, 0.0f, -5.0f, -2.24f, -5.0f, -5.0f);
                        oversamplingLimit.q(2.24f, -5.0f, 5.0f, -5.0f);
                        oversamplingLimit.q(5.0f, 2.24f, 5.0f, 5.0f);
                        oversamplingLimit.q(-2.24f, 5.0f, -5.0f, 5.0f);
                        oversamplingLimit.g();
                        k0.e_2.a(builder, oversamplingLimit.e, solidColor2);
                        // The result is assigned to the static field and the local together, so
                        // this call and every later one use the same vector.
                        icon = cameraAltVector = builder.b();
                    }
                    // The camera icon is passed with "Photo" and ChatColors.onSurfaceVariant. The
                    // send icon below takes "Send" and ChatColors.primary instead.
                    I.S0_2.a(icon, "Photo", null, ChatColors.onSurfaceVariant(composer2), composer2, 48, 4);
                }
                return unitValue;
            }
            default: {
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    // The icon is built once and cached
                    ImageVector icon = sendVector;
                    if (icon == null) {
                        k0.e_2 builder = new k0.e_2("AutoMirrored.Filled.Send", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96);
                        int fillType = k0.G.a;
                        e0.P_2 solidColor2 = new e0.P_2(e0.u_2.b);
                        ArrayList arrayList2 = new ArrayList<>(32);
                        // Traced, the path starts at (2.01,21), runs to the tip at (23,12), back
                        // to (2.01,3), down to (2,10), then takes relative steps of +15,+2 to
                        // (17,12) and -15,+2 to (2,14). Close joins (2,14) back to (2.01,21),
                        // giving a shape pointing toward x=23 with a notch at (17,12).
                        arrayList2.add(new PathNode.MoveTo(2.01f, 21.0f));
                        arrayList2.add(new PathNode.LineTo(23.0f, 12.0f));
                        arrayList2.add(new PathNode.LineTo(2.01f, 3.0f));
                        arrayList2.add(new PathNode.LineTo(2.0f, 10.0f));
                        arrayList2.add(new PathNode.RelativeLineTo(15.0f, 2.0f));
                        arrayList2.add(new PathNode.RelativeLineTo(-15.0f, 2.0f));
                        arrayList2.add(PathNode.Close.INSTANCE);
                        k0.e_2.a(builder, arrayList2, solidColor2);
                        // This vector is cached the same way as the camera vector, in its own
                        // field.
                        icon = sendVector = builder.b();
                    }
                    I.S0_2.a(icon, "Send", null, ChatColors.primary(composer3), composer3, 48, 4);
                }
                return unitValue;
            }
        }
    }
}
