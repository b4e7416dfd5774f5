/*
 * Static pass-through helpers for Bundle and AccessibilityNodeInfo. The getParcelable wrapper asks
 * for the value typed as ActivityResult, so it yields null when the key is missing or holds
 * another type.
 */
package app.accessibility.compat;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;

public abstract class AccessibilityNodeCompat {
  public static Object getParcelable(String key, Bundle bundle) {
    return bundle.getParcelable(key, androidx.activity.result.ActivityResult.class);
  }

  public static String getUniqueId(AccessibilityNodeInfo accessibilityNodeInfo) {
    return accessibilityNodeInfo.getUniqueId();
  }

  public static boolean isTextSelectable(AccessibilityNodeInfo accessibilityNodeInfo) {
    return accessibilityNodeInfo.isTextSelectable();
  }
}
