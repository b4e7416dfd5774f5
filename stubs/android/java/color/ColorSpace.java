package color;

import androidx.compose.ui.graphics.colorspace.ColorSpaces;

/**
 * Stand-in for androidx.compose.ui.graphics.colorspace.ColorSpace (ui-graphics) as color.OklabSpace
 * extends it: the library's constructor and the members OklabSpace overrides (toXy, toZ,
 * xyzaToColor, here toXyPacked, toLuminance and toRgb) are internal or have mangled JVM names, so
 * Java cannot extend it. Only the members OklabSpace uses.
 */
public abstract class ColorSpace {
    public final int id;
    public final long model;
    public final String name;

    public ColorSpace(int id, long model, String name) {
        this.id = id;
        this.model = model;
        this.name = name;
    }

    public abstract float getMinValue(int component);

    public abstract float getMaxValue(int component);

    public abstract long toXyPacked(float a, float b, float c);

    public abstract float toLuminance(float a, float b, float c);

    public abstract long toRgb(float a, float b, float c, float alpha, ColorSpace colorSpace);

    /** The library's color space registered under this id. */
    public final androidx.compose.ui.graphics.colorspace.ColorSpace toLibraryColorSpace() {
        return ColorSpaces.INSTANCE.getColorSpacesArray$androidx_compose_ui_ui_graphics()[id];
    }
}
