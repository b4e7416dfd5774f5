package app.density;

public interface Density {
    float getDensity();

    float getFontScale();

    // Only sp values are accepted; the result is N's value multiplied by the density.
    default float b0(long j) {
        // 4294967296L is the sp unit type, the value TextSize prints with ".sp".
        if (R0.n_2.a(TextSize.getType(j), 4294967296L)) {
            return z(N(j));
        }
        throw new IllegalStateException("Only Sp can convert to Px");
    }

    /**
     * Divides an int pixel count by the density, e.g. 30 at density 3.0 gives 10.0.
     */
    default float r0(int i) {
        return i / getDensity();
    }

    default float z(float f) {
        return getDensity() * f;
    }

    // Rounds z's result; infinite values become Integer.MAX_VALUE.
    default int R(float f) {
        float pxFloat = z(f);
        return Float.isInfinite(pxFloat) ? Integer.MAX_VALUE : Math.round(pxFloat);
    }

    // 9205357640488583168L marks an unspecified size and is passed through unchanged.
    default long Y(long j) {
        if (j != 9205357640488583168L) {
            return c2.c_2.d(z(R0.g_2.b(j)), z(R0.g_2.a(j)));
        }
        return 9205357640488583168L;
    }

    // Scales an sp value by the font scale; from 1.03 upward a non-linear converter is used when one exists.
    default float N(long j) {
        if (!R0.n_2.a(TextSize.getType(j), 4294967296L)) {
            throw new IllegalStateException("Only Sp can convert to Px");
        }
        float[] fArr = S0.b_2.a;
        // The negated comparison also sends a NaN font scale down the linear branch.
        if (!(getFontScale() >= 1.03f)) {
            return getFontScale() * TextSize.getValue(j);
        }
        S0.a_2 converterFor = S0.b_2.a(getFontScale());
        float value = TextSize.getValue(j);
        // With no converter for this scale it falls back to the linear product, e.g. 14 sp at
        // scale 1.5 gives 21.
        return converterFor == null ? getFontScale() * value : converterFor.b(value);
    }

    // Inverse of N: packs the value as sp.
    default long v(float f) {
        float[] fArr = S0.b_2.a;
        // Uses the same 1.03 threshold and converter lookup as N, so v stays the inverse of N.
        if (!(getFontScale() >= 1.03f)) {
            return a.b_2.J(f / getFontScale(), 4294967296L);
        }
        S0.a_2 converterFor = S0.b_2.a(getFontScale());
        return a.b_2.J(converterFor != null ? converterFor.a(f) : f / getFontScale(), 4294967296L);
    }

    /**
     * Divides by the density first, then undoes the font scaling through v.
     */
    default long k0(float f) {
        return v(s0(f));
    }

    // 9205357640488583168L marks an unspecified size and is passed through unchanged.
    default long w(long j) {
        return j != 9205357640488583168L ? s3.a_2.c(s0(d0.f_2.d(j)), s0(d0.f_2.b(j))) : 9205357640488583168L;
    }

    default float s0(float f) {
        return f / getDensity();
    }
}
