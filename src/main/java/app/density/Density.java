package app.density;

import androidx.compose.ui.geometry.SizeKt;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.ui.unit.fontscaling.FontScaleConverter;
import androidx.compose.ui.unit.fontscaling.FontScaleConverterFactory;

public interface Density {
    float getDensity();

    float getFontScale();

    // Only sp values are accepted; the result is N's value multiplied by the density.
    default float b0(long j) {
        // 4294967296L is the sp unit type, the value TextSize prints with ".sp".
        if (TextSize.getType(j) == 4294967296L) {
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
            return SizeKt.Size(z(UnitBridge.dpSizeWidth(j)), z(UnitBridge.dpSizeHeight(j)));
        }
        return 9205357640488583168L;
    }

    // Scales an sp value by the font scale; from 1.03 upward a non-linear converter is used when one exists.
    default float N(long j) {
        if (TextSize.getType(j) != 4294967296L) {
            throw new IllegalStateException("Only Sp can convert to Px");
        }
        FontScaleConverterFactory fArr = FontScaleConverterFactory.INSTANCE;
        // The negated comparison also sends a NaN font scale down the linear branch.
        if (!(getFontScale() >= 1.03f)) {
            return getFontScale() * TextSize.getValue(j);
        }
        FontScaleConverter converterFor = FontScaleConverterFactory.INSTANCE.forScale(getFontScale());
        float value = TextSize.getValue(j);
        // With no converter for this scale it falls back to the linear product, e.g. 14 sp at
        // scale 1.5 gives 21.
        return converterFor == null ? getFontScale() * value : converterFor.convertSpToDp(value);
    }

    // Inverse of N: packs the value as sp.
    default long v(float f) {
        FontScaleConverterFactory fArr = FontScaleConverterFactory.INSTANCE;
        // Uses the same 1.03 threshold and converter lookup as N, so v stays the inverse of N.
        if (!(getFontScale() >= 1.03f)) {
            return TextUnitKt.pack(4294967296L, f / getFontScale());
        }
        FontScaleConverter converterFor = FontScaleConverterFactory.INSTANCE.forScale(getFontScale());
        return TextUnitKt.pack(4294967296L, converterFor != null ? converterFor.convertDpToSp(f) : f / getFontScale());
    }

    /**
     * Divides by the density first, then undoes the font scaling through v.
     */
    default long k0(float f) {
        return v(s0(f));
    }

    // 9205357640488583168L marks an unspecified size and is passed through unchanged.
    default long w(long j) {
        return j != 9205357640488583168L ? UnitBridge.dpSize(s0(UnitBridge.sizeWidth(j)), s0(UnitBridge.sizeHeight(j))) : 9205357640488583168L;
    }

    default float s0(float f) {
        return f / getDensity();
    }
}
