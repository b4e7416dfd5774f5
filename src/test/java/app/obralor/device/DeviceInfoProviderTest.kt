/*
 * Sets the battery state through Robolectric's BatteryManager shadow and a sticky
 * ACTION_BATTERY_CHANGED broadcast. Then checks the sentence that DeviceInfoProvider builds from
 * them.
 */
package app.obralor.device

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeviceInfoProviderTest {
    @Test
    fun batteryAnswerIsReadFromTheDevice() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val battery = shadowOf(app.getSystemService(Context.BATTERY_SERVICE) as BatteryManager)
        battery.setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 73)
        battery.setIsCharging(true)
        // Capacity and charging are set on BatteryManager; temperature and health are given only
        // through the sticky intent. The temperature extra is in tenths of a degree, so 312 reads
        // as 31.2°C. The overheat health constant gives the last clause.
        @Suppress("DEPRECATION")
        app.sendStickyBroadcast(
            Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 312)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_OVERHEAT)
        )

        assertEquals(
            "Батарея: 73%, заряжается. Температура: 31.2°C. Состояние: перегрев.",
            DeviceInfoProvider(app).getBatteryInfo()
        )
    }
}
