/*
 * Switches WiFi or Bluetooth on or off and returns a Russian phrase describing the outcome. The
 * invoke method picks the radio from kind and passes the current SDK level to a helper. Each
 * helper either controls the radio directly on older Android versions or opens a settings screen
 * on newer ones. Because the context is the Application rather than an Activity, every started
 * intent carries FLAG_ACTIVITY_NEW_TASK.
 */
package app.avatar.ui

import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings

/**
 * Toggle WiFi or Bluetooth.
 * On API 29+ (WiFi) and API 33+ (Bluetooth) the system settings are opened instead of direct control.
 */
internal class WifiBluetoothToggle(private val owner: ChatViewModel, private val enable: Boolean, private val kind: Int) : () -> String {
    override fun invoke(): String {
        val ctx = owner.context as android.app.Application
        val api = Build.VERSION.SDK_INT

        // A kind of 0 selects Bluetooth; any other value selects WiFi.
        return if (this.kind == 0) toggleBluetooth(ctx, api) else toggleWifi(ctx, api)
    }

    private fun toggleWifi(ctx: android.app.Application, api: Int): String {
        if (api >= 29) {
            // Android 10+ — open WiFi settings panel
            try {
                val intent = Intent(Settings.Panel.ACTION_WIFI).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                ctx.startActivity(intent)
                return "Открыл панель WiFi. Переключи вручную."
            } catch (_: Exception) {
                // Fallback to WiFi settings
                val intent = Intent(Settings.ACTION_WIFI_SETTINGS).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                // This fallback call is outside any try, so an exception here reaches the caller.
                ctx.startActivity(intent)
                return "Открыл настройки WiFi."
            }
        }
        // Android 9 and below — direct control
        val wm = ctx.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // Setting isWifiEnabled is deprecated, and it is only reached below API 29.
        @Suppress("DEPRECATION")
        wm.isWifiEnabled = enable
        // The phrase reports the requested state, not a value read back from WifiManager.
        return if (enable) "WiFi включён." else "WiFi выключен."
    }

    private fun toggleBluetooth(ctx: android.app.Application, api: Int): String {
        // Bluetooth uses a higher threshold than WiFi because BluetoothAdapter.enable and disable
        // were deprecated only in API 33.
        if (api >= 33) {
            // Android 13+ — open Bluetooth settings
            val intent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            ctx.startActivity(intent)
            return "Открыл настройки Bluetooth. Переключи вручную."
        }

        // Android 12 and below — direct control
        try {
            val btManager = ctx.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
            // A null adapter means the device has no Bluetooth, so the method returns before any
            // settings screen is opened.
            val adapter = btManager.adapter ?: return "Bluetooth не поддерживается на этом устройстве."
            if (enable) {
                @Suppress("MissingPermission")
                adapter.enable()
            } else {
                @Suppress("MissingPermission")
                adapter.disable()
            }
            // The Boolean results of enable and disable are not checked; the phrase reports the
            // requested state.
            return if (enable) "Bluetooth включён." else "Bluetooth выключен."
        } catch (_: SecurityException) {
            // Missing permission — open settings
            val intent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            ctx.startActivity(intent)
            return "Нет разрешения. Открыл настройки Bluetooth."
        }
    }
}
