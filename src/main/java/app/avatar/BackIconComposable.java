package app.avatar;

// Icon content for the back button; the arrow vector is built once and then cached.
public final class BackIconComposable implements q3.m_2 {
    public static final BackIconComposable INSTANCE = new BackIconComposable();

    @Override
    public final Object invoke(Object composer, Object num) {
        k0.f_2 icon;
        L.p_2 composer2 = (L.p_2) composer;
        // Low two bits equal to 2 together with composer.x() skip the content.
        if ((((Number) num).intValue() & 3) == 2 && composer2.x()) {
            composer2.K();
        } else {
            k0.f_2 imageVector = o0.c_2.e;
            // The built vector is stored in the shared field o0.c_2.e, so the path is built on
            // first use and reused after that.
            if (imageVector == null) {
                k0.e_2 imageVectorBuilder = new k0.e_2("AutoMirrored.Filled.ArrowBack", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96);
                int pathDefault = k0.G.a;
                e0.P_2 fill = new e0.P_2(e0.u_2.b);
                L.X0_2 pathBuilder = new L.X0_2(3, false);
                // Coordinates are in the 24 x 24 viewport given to the builder above.
                pathBuilder.o(20.0f, 11.0f);
                pathBuilder.k(7.83f);
                pathBuilder.n(5.59f, -5.59f);
                pathBuilder.m(12.0f, 4.0f);
                pathBuilder.n(-8.0f, 8.0f);
                pathBuilder.n(8.0f, 8.0f);
                pathBuilder.n(1.41f, -1.41f);
                pathBuilder.m(7.83f, 13.0f);
                pathBuilder.k(20.0f);
                pathBuilder.t(-2.0f);
                pathBuilder.g();
                k0.e_2.a(imageVectorBuilder, pathBuilder.e, fill);
                icon = imageVectorBuilder.b();
                o0.c_2.e = icon;
            } else {
                icon = imageVector;
            }
            I.S0_2.a(icon, "Back", null, 0L, composer2, 48, 12);
        }
        return a3.A_2.a;
    }
}
