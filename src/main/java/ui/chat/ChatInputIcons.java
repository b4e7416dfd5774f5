package ui.chat;

import common.ResultUnwrapper;

import java.util.ArrayList;

/**
 * One class serves three roles chosen by mode: 0 shows the placeholder text, 1 the camera icon,
 * and any other value the send icon. The three shared constants below cover all of them.
 */
public final class ChatInputIcons implements q3.m_2 {
    public static final ChatInputIcons typeMessage = new ChatInputIcons(0);
    public static final ChatInputIcons cameraIcon = new ChatInputIcons(1);
    public static final ChatInputIcons sendIcon = new ChatInputIcons(2);
    public final int mode;

    public ChatInputIcons(int i) {
        this.mode = i;
    }

    /**
     * Every branch returns the same a3.A_2.a value, whatever it draws.
     */
    @Override // q3.m_2
    public final Object invoke(Object obj, Object obj2) {
        a3.A_2 unitValue = a3.A_2.a;
        switch (this.mode) {
            case 0: {
                L.p_2 composer = (L.p_2) obj;
                // When the lowest two bits of the second argument equal 2 and x() returns true,
                // only K() runs and nothing is drawn.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.x()) {
                    composer.K();
                } else {
                    // The placeholder string is passed as a literal, so changing it means editing
                    // this call.
                    I.p2_2.b("Type a message...", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return unitValue;
            }
            case 1: {
                L.p_2 composer2 = (L.p_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.x()) {
                    composer2.K();
                } else {
                    // The icon is built once and cached
                    k0.f_2 icon = ResultUnwrapper.cameraAltIcon;
                    if (icon == null) {
                        // Runs only while the cached field is still null. Later calls reuse the
                        // stored icon without rebuilding its paths.
                        k0.e_2 builder = new k0.e_2("Filled.CameraAlt", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int fillType = k0.G.a;
                        long color = e0.u_2.b;
                        e0.P_2 solidColor = new e0.P_2(color);
                        ArrayList arrayList = new ArrayList<>(32);
                        // All coordinates in both paths stay between 2 and 22, inside the 24 by 24
                        // size passed to the builder.
                        arrayList.add(new k0.n_2(12.0f, 12.0f));
                        arrayList.add(new k0.v_2(-3.2f, 0.0f));
                        arrayList.add(new k0.r(3.2f, 3.2f, 0.0f, true, true, 6.4f, 0.0f));
                        arrayList.add(new k0.r(3.2f, 3.2f, 0.0f, true, true, -6.4f, 0.0f));
                        k0.e_2.a(builder, arrayList, solidColor);
                        e0.P_2 solidColor2 = new e0.P_2(color);
                        // The second path holds two subpaths, each closed by g(). Both paths get
                        // their own color object built from the same color value.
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
                        icon = ResultUnwrapper.cameraAltIcon = builder.b();
                    }
                    // The camera icon takes its tint from field s of the looked-up object, and
                    // "Photo" is its description.
                    I.S0_2.a(icon, "Photo", null, ((I.i0_2) composer2.k(I.k0_2.a)).s, composer2, 48, 4);
                }
                return unitValue;
            }
            default: {
                L.p_2 composer3 = (L.p_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer3.x()) {
                    composer3.K();
                } else {
                    // The icon is built once and cached
                    k0.f_2 icon = ResultUnwrapper.sendIcon;
                    if (icon == null) {
                        // The true argument is where the camera icon passes false, alongside the
                        // AutoMirrored name.
                        k0.e_2 builder = new k0.e_2("AutoMirrored.Filled.Send", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96);
                        int fillType = k0.G.a;
                        e0.P_2 solidColor2 = new e0.P_2(e0.u_2.b);
                        ArrayList arrayList2 = new ArrayList<>(32);
                        // The points span x from 2.01 to 23 and y from 3 to 21.
                        arrayList2.add(new k0.n_2(2.01f, 21.0f));
                        arrayList2.add(new k0.m_2(23.0f, 12.0f));
                        arrayList2.add(new k0.m_2(2.01f, 3.0f));
                        arrayList2.add(new k0.m_2(2.0f, 10.0f));
                        arrayList2.add(new k0.u_2(15.0f, 2.0f));
                        arrayList2.add(new k0.u_2(-15.0f, 2.0f));
                        arrayList2.add(k0.j_2.c);
                        k0.e_2.a(builder, arrayList2, solidColor2);
                        icon = ResultUnwrapper.sendIcon = builder.b();
                    }
                    // The send icon takes its tint from field a rather than s.
                    I.S0_2.a(icon, "Send", null, ((I.i0_2) composer3.k(I.k0_2.a)).a, composer3, 48, 4);
                }
                return unitValue;
            }
        }
    }
}
