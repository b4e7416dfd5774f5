/*
 * Renders settings rows as a Compose lambda: selector 0 emits the Text-to-Speech and Voice Input
 * toggles, and any other value emits the Notifications toggle. Each row builds its icon lazily
 * into a static field on first use. It then reads its flag from the SettingsData held in
 * settingsState, treating a null value as enabled. It remembers a change handler that forwards the
 * new Boolean to the matching SettingsViewModel update method. Every row is drawn by
 * SettingsToggle with the current composer.
 */
package app.ui.settings;

import app.obralor.assistant.data.SettingsData;

import L.X0_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathNode;

import kotlin.Unit;

import e0.P_2;
import e0.u_2;

import java.util.ArrayList;

import k0.G;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function2;

/**
 * Called with a Composer and a boxed Number changed mask; other types make the casts in invoke
 * throw ClassCastException, and every path returns Unit.
 */
public final class SettingsToggleContent implements Function2<Object, Object, Object> {
  public final int selector;
  public final SettingsViewModel viewModel;
  /**
   * Read again for each row, so each switch shows the SettingsData value current when that row is
   * emitted.
   */
  public final State settingsState;

  public SettingsToggleContent(SettingsViewModel settingsViewModel, State settingsState, int selector) {
    this.selector = selector;
    this.viewModel = settingsViewModel;
    this.settingsState = settingsState;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    Unit unit = Unit.INSTANCE;
    // Fetched once per call and compared by identity against each remembered slot below.
    Object empty = Composer.Companion.getEmpty();
    State settingsState = this.settingsState;
    // Only 0 is matched explicitly; every other selector, negative or positive, takes the
    // notifications branch.
    switch (this.selector) {
      case 0:
        Composer composer = (Composer) composerArg;
        // Skip when nothing changed and the composer allows skipping.
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
          composer.skipToGroupEnd();
          return unit;
        }
        // Read from a static field; when null, the icon is built below and written back, so later
        // calls reuse the stored instance.
        ImageVector ttsIcon = b3.B_2.d;
        if (ttsIcon == null) {
          k0.e_2 ttsIconBuilder = new k0.e_2("Filled.RecordVoiceOver", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
          int ttsFillType = G.a;
          long ttsColor = u_2.b;
          ArrayList ttsNodes = new ArrayList<>(32);
          // Moving to (9, 9) and then by (-4, 0) puts the pen at (5, 9). The two radius-4 arcs go
          // 8 right to (13, 9) and 8 back, tracing a circle of radius 4 centred on (9, 9).
          ttsNodes.add(new PathNode.MoveTo(9.0f, 9.0f));
          ttsNodes.add(new PathNode.RelativeMoveTo(-4.0f, 0.0f));
          ttsNodes.add(new PathNode.RelativeArcTo(4.0f, 4.0f, 0.0f, true, true, 8.0f, 0.0f));
          ttsNodes.add(new PathNode.RelativeArcTo(4.0f, 4.0f, 0.0f, true, true, -8.0f, 0.0f));
          // The circle becomes the icon's first path, with ttsColor wrapped in P_2.
          k0.e_2.a(ttsIconBuilder, ttsNodes, new P_2(ttsColor));
          // The remaining shapes are recorded through X0_2 calls, and builder.e is then added as
          // the icon's second path with the same colour.
          X0_2 builder = new X0_2(3, false);
          builder.o(9.0f, 15.0f);
          builder.i(-2.67f, 0.0f, -8.0f, 1.34f, -8.0f, 4.0f);
          builder.t(2.0f);
          builder.l(16.0f);
          builder.t(-2.0f);
          builder.i(0.0f, -2.66f, -5.33f, -4.0f, -8.0f, -4.0f);
          builder.g();
          builder.o(16.76f, 5.36f);
          builder.n(-1.68f, 1.69f);
          builder.i(0.84f, 1.18f, 0.84f, 2.71f, 0.0f, 3.89f);
          builder.n(1.68f, 1.69f);
          builder.i(2.02f, -2.02f, 2.02f, -5.07f, 0.0f, -7.27f);
          builder.g();
          builder.o(20.07f, 2.0f);
          builder.n(-1.63f, 1.63f);
          builder.i(2.77f, 3.02f, 2.77f, 7.56f, 0.0f, 10.74f);
          builder.m(20.07f, 16.0f);
          builder.i(3.9f, -3.89f, 3.91f, -9.95f, 0.0f, -14.0f);
          builder.g();
          k0.e_2.a(ttsIconBuilder, builder.e, new P_2(ttsColor));
          // Produces the finished ImageVector, which is cached and used for this row.
          ImageVector builtTtsIcon = ttsIconBuilder.b();
          b3.B_2.d = builtTtsIcon;
          ttsIcon = builtTtsIcon;
        }
        SettingsData ttsSettings = (SettingsData) settingsState.getValue();
        // A missing settings value defaults to enabled, so the switch shows on until SettingsData
        // arrives.
        boolean ttsEnabled = ttsSettings != null ? ttsSettings.getTts_enabled() : true;
        // Each of the three rows opens its replace group with a different fixed key, keeping their
        // remembered handlers in separate slots.
        composer.startReplaceGroup(1366346957);
        boolean ttsChanged = composer.changedInstance(this.viewModel);
        Object ttsHandler = composer.rememberedValue();
        // The handler is rebuilt and stored only when h reports a change for viewModel or G
        // returns the Composer.Empty sentinel. Otherwise the stored handler is reused, so SettingsToggle
        // gets the same callback object across calls.
        if (ttsChanged || ttsHandler == empty) {
          // Passes the switch's new Boolean straight to updateTtsEnabled and returns Unit, as
          // Function1 requires.
          ttsHandler = (Function1<Boolean, Unit>) enabled -> { this.viewModel.updateTtsEnabled(enabled); return Unit.INSTANCE; };
          composer.updateRememberedValue(ttsHandler);
        }
        composer.endReplaceGroup();
        // The trailing 48 is passed unchanged by all three rows.
        components.SettingsToggleKt.SettingsToggle(ttsIcon, "Text-to-Speech", ttsEnabled, (Function1) ttsHandler, composer, 48);
        // Same build-and-cache pattern as above, under its own static field.
        ImageVector languageIcon = I2.a_2.e;
        if (languageIcon == null) {
          // Unlike the first icon, this one has a single path: everything recorded on builder2 is
          // added in one call.
          k0.e_2 languageIconBuilder = new k0.e_2("Filled.Language", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
          int languageFillType = G.a;
          long languageColor = u_2.b;
          X0_2 builder2 = new X0_2(3, false);
          builder2.o(11.99f, 2.0f);
          builder2.h(6.47f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f);
          builder2.q(4.47f, 10.0f, 9.99f, 10.0f);
          builder2.h(17.52f, 22.0f, 22.0f, 17.52f, 22.0f, 12.0f);
          builder2.p(17.52f, 2.0f, 11.99f, 2.0f);
          builder2.g();
          builder2.o(18.92f, 8.0f);
          builder2.l(-2.95f);
          builder2.i(-0.32f, -1.25f, -0.78f, -2.45f, -1.38f, -3.56f);
          builder2.i(1.84f, 0.63f, 3.37f, 1.91f, 4.33f, 3.56f);
          builder2.g();
          builder2.o(12.0f, 4.04f);
          builder2.i(0.83f, 1.2f, 1.48f, 2.53f, 1.91f, 3.96f);
          builder2.l(-3.82f);
          builder2.i(0.43f, -1.43f, 1.08f, -2.76f, 1.91f, -3.96f);
          builder2.g();
          builder2.o(4.26f, 14.0f);
          builder2.h(4.1f, 13.36f, 4.0f, 12.69f, 4.0f, 12.0f);
          builder2.q(0.1f, -1.36f, 0.26f, -2.0f);
          builder2.l(3.38f);
          builder2.i(-0.08f, 0.66f, -0.14f, 1.32f, -0.14f, 2.0f);
          builder2.i(0.0f, 0.68f, 0.06f, 1.34f, 0.14f, 2.0f);
          builder2.m(4.26f, 14.0f);
          builder2.g();
          builder2.o(5.08f, 16.0f);
          builder2.l(2.95f);
          builder2.i(0.32f, 1.25f, 0.78f, 2.45f, 1.38f, 3.56f);
          builder2.i(-1.84f, -0.63f, -3.37f, -1.9f, -4.33f, -3.56f);
          builder2.g();
          builder2.o(8.03f, 8.0f);
          builder2.m(5.08f, 8.0f);
          builder2.i(0.96f, -1.66f, 2.49f, -2.93f, 4.33f, -3.56f);
          builder2.h(8.81f, 5.55f, 8.35f, 6.75f, 8.03f, 8.0f);
          builder2.g();
          builder2.o(12.0f, 19.96f);
          builder2.i(-0.83f, -1.2f, -1.48f, -2.53f, -1.91f, -3.96f);
          builder2.l(3.82f);
          builder2.i(-0.43f, 1.43f, -1.08f, 2.76f, -1.91f, 3.96f);
          builder2.g();
          builder2.o(14.34f, 14.0f);
          builder2.m(9.66f, 14.0f);
          builder2.i(-0.09f, -0.66f, -0.16f, -1.32f, -0.16f, -2.0f);
          builder2.i(0.0f, -0.68f, 0.07f, -1.35f, 0.16f, -2.0f);
          builder2.l(4.68f);
          builder2.i(0.09f, 0.65f, 0.16f, 1.32f, 0.16f, 2.0f);
          builder2.i(0.0f, 0.68f, -0.07f, 1.34f, -0.16f, 2.0f);
          builder2.g();
          builder2.o(14.59f, 19.56f);
          builder2.i(0.6f, -1.11f, 1.06f, -2.31f, 1.38f, -3.56f);
          builder2.l(2.95f);
          builder2.i(-0.96f, 1.65f, -2.49f, 2.93f, -4.33f, 3.56f);
          builder2.g();
          builder2.o(16.36f, 14.0f);
          builder2.i(0.08f, -0.66f, 0.14f, -1.32f, 0.14f, -2.0f);
          builder2.i(0.0f, -0.68f, -0.06f, -1.34f, -0.14f, -2.0f);
          builder2.l(3.38f);
          builder2.i(0.16f, 0.64f, 0.26f, 1.31f, 0.26f, 2.0f);
          builder2.q(-0.1f, 1.36f, -0.26f, 2.0f);
          builder2.l(-3.38f);
          builder2.g();
          k0.e_2.a(languageIconBuilder, builder2.e, new P_2(languageColor));
          ImageVector builtLanguageIcon = languageIconBuilder.b();
          I2.a_2.e = builtLanguageIcon;
          languageIcon = builtLanguageIcon;
        }
        SettingsData voiceSettings = (SettingsData) settingsState.getValue();
        // Voice input likewise falls back to enabled when the settings value is null.
        boolean voiceInputEnabled = voiceSettings != null ? voiceSettings.getVoice_input_enabled() : true;
        composer.startReplaceGroup(1366356692);
        boolean voiceChanged = composer.changedInstance(this.viewModel);
        // Copied into a local that the lambda casts back to SettingsViewModel when it runs.
        Object voiceReceiver = this.viewModel;
        Object voiceHandler = composer.rememberedValue();
        if (voiceChanged || voiceHandler == empty) {
          voiceHandler = (Function1<Boolean, Unit>) enabled -> { ((SettingsViewModel) voiceReceiver).updateVoiceInputEnabled(enabled); return Unit.INSTANCE; };
          composer.updateRememberedValue(voiceHandler);
        }
        composer.endReplaceGroup();
        // The Voice Input row is drawn with the language icon built just above.
        components.SettingsToggleKt.SettingsToggle(languageIcon, "Voice Input", voiceInputEnabled, (Function1) voiceHandler, composer, 48);
        return unit;
      // Every non-zero selector lands here and emits only the Notifications row.
      default:
        Composer notificationComposer = (Composer) composerArg;
        // Skip when nothing changed and the composer allows skipping.
        if ((((Number) changedArg).intValue() & 3) == 2 && notificationComposer.getSkipping()) {
          notificationComposer.skipToGroupEnd();
          return unit;
        }
        // Cached like the other icons; its single path uses u_2.b directly rather than a local
        // colour.
        ImageVector notificationsIcon = n5.l_2.b;
        if (notificationsIcon == null) {
          k0.e_2 notificationsIconBuilder = new k0.e_2("Filled.Notifications", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
          int notificationsFillType = G.a;
          X0_2 builder3 = new X0_2(3, false);
          builder3.o(12.0f, 22.0f);
          builder3.i(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
          builder3.l(-4.0f);
          builder3.i(0.0f, 1.1f, 0.89f, 2.0f, 2.0f, 2.0f);
          builder3.g();
          builder3.o(18.0f, 16.0f);
          builder3.t(-5.0f);
          builder3.i(0.0f, -3.07f, -1.64f, -5.64f, -4.5f, -6.32f);
          builder3.m(13.5f, 4.0f);
          builder3.i(0.0f, -0.83f, -0.67f, -1.5f, -1.5f, -1.5f);
          builder3.q(-1.5f, 0.67f, -1.5f, 1.5f);
          builder3.t(0.68f);
          builder3.h(7.63f, 5.36f, 6.0f, 7.92f, 6.0f, 11.0f);
          builder3.t(5.0f);
          builder3.n(-2.0f, 2.0f);
          builder3.t(1.0f);
          builder3.l(16.0f);
          builder3.t(-1.0f);
          builder3.n(-2.0f, -2.0f);
          builder3.g();
          k0.e_2.a(notificationsIconBuilder, builder3.e, new P_2(u_2.b));
          ImageVector builtNotificationsIcon = notificationsIconBuilder.b();
          n5.l_2.b = builtNotificationsIcon;
          notificationsIcon = builtNotificationsIcon;
        }
        SettingsData notificationSettings = (SettingsData) settingsState.getValue();
        // A null settings value again shows the toggle as enabled.
        boolean notificationsEnabled = notificationSettings != null ? notificationSettings.getNotifications_enabled() : true;
        notificationComposer.startReplaceGroup(1366379863);
        // Held in a local so that the reference checked by changedInstance is also the one the
        // handler captures.
        SettingsViewModel settingsViewModel = this.viewModel;
        boolean notificationsChanged = notificationComposer.changedInstance(settingsViewModel);
        Object notificationsHandler = notificationComposer.rememberedValue();
        if (notificationsChanged || notificationsHandler == empty) {
          notificationsHandler = (Function1<Boolean, Unit>) enabled -> { settingsViewModel.updateNotificationsEnabled(enabled); return Unit.INSTANCE; };
          notificationComposer.updateRememberedValue(notificationsHandler);
        }
        notificationComposer.endReplaceGroup();
        // Unlike case 0, this branch emits one row and then returns.
        components.SettingsToggleKt.SettingsToggle(notificationsIcon, "Notifications", notificationsEnabled, (Function1) notificationsHandler, notificationComposer, 48);
        return unit;
    }
  }
}
