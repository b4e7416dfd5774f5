package app.ui.settings;

import L.d_2;
import L.p_2;

import a3.A_2;

import kotlin.jvm.functions.Function1;

import q3.m_2;

public final class ToggleItemContent implements m_2 {
  public final k0.f_2 icon;
  public final String title;
  public final boolean checked;
  public final Function1 onCheckedChange;
  public final int changed;

  public ToggleItemContent(k0.f_2 icon, String title, boolean checked, Function1 onCheckedChange, int changed) {
    this.icon = icon;
    this.title = title;
    this.checked = checked;
    this.onCheckedChange = onCheckedChange;
    this.changed = changed;
  }

  /**
   * The incoming changed argument is unboxed and then ignored; anything but an Integer throws
   * ClassCastException. The stored changed with bit 0 set is passed on instead, e.g. 4 becomes 5
   * before d_2.Q.
   */
  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    p_2 composer = (p_2) composerArg;
    ((Integer) changedArg).intValue();
    int newChanged = d_2.Q(this.changed | 1);
    components.SettingsToggleKt.SettingsToggle(this.icon, this.title, this.checked, this.onCheckedChange, composer, newChanged);
    return A_2.a;
  }
}
