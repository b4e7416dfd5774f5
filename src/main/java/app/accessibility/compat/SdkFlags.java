package app.accessibility.compat;

import android.os.Build;

public abstract class SdkFlags {
  public static final int NONE;

  static {
    int sdkInt = Build.VERSION.SDK_INT;
    NONE = 0;
    // The results of these lookups are discarded.
    if (sdkInt >= 30) {
      b1.a_2.b(30);
    }
    if (sdkInt >= 30) {
      b1.a_2.b(31);
    }
    if (sdkInt >= 30) {
      b1.a_2.b(33);
    }
    if (sdkInt >= 30) {
      b1.a_2.b(1000000);
    }
  }
}
