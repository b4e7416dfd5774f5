/*
 * Exposes one constant, NONE, fixed at 0. Loading the class on SDK 30 or later also calls
 * SdkExtensions.getExtensionVersion for four extension keys.
 */
package app.accessibility.compat;

import android.os.Build;

public abstract class SdkFlags {
  public static final int NONE;

  static {
    int sdkInt = Build.VERSION.SDK_INT;
    NONE = 0;
    // The results of these lookups are discarded.
    if (sdkInt >= 30) {
      android.os.ext.SdkExtensions.getExtensionVersion(30);
    }
    if (sdkInt >= 30) {
      android.os.ext.SdkExtensions.getExtensionVersion(31);
    }
    if (sdkInt >= 30) {
      android.os.ext.SdkExtensions.getExtensionVersion(33);
    }
    if (sdkInt >= 30) {
      android.os.ext.SdkExtensions.getExtensionVersion(1000000);
    }
  }
}
