package app.ui.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ToggleItemContent implements Function2<Object, Object, Object> {
  public final ImageVector icon;
  public final String title;
  public final boolean checked;
  public final Function1 onCheckedChange;
  public final int changed;

  public ToggleItemContent(ImageVector icon, String title, boolean checked, Function1 onCheckedChange, int changed) {
    this.icon = icon;
    this.title = title;
    this.checked = checked;
    this.onCheckedChange = onCheckedChange;
    this.changed = changed;
  }

  /**
   * The incoming changed argument is unboxed and then ignored; anything but an Integer throws
   * ClassCastException. The stored changed with bit 0 set is passed on instead, e.g. 4 becomes 5
   * before updateChangedFlags.
   */
  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    Composer composer = (Composer) composerArg;
    ((Integer) changedArg).intValue();
    int newChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
    components.SettingsToggleKt.SettingsToggle(this.icon, this.title, this.checked, this.onCheckedChange, composer, newChanged);
    return Unit.INSTANCE;
  }
}
