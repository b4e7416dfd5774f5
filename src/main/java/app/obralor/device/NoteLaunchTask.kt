package app.obralor.device

import android.app.ActivityManager
import android.app.Application
import android.app.Service
import android.content.Context
import android.content.IntentFilter
import android.location.Geocoder
import android.location.Location
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.util.Log
import app.obralor.assistant.ObralorApp
import app.di.SingletonComponentImpl
import app.di.ViewComponentImpl
import app.location.CancelHandler
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.TaskExecutors
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.managers.ComponentSupplier
import dagger.hilt.android.internal.modules.ApplicationContextModule
import java.util.Locale
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class NoteLaunchTask :
    ServiceComponentBuilder, ComponentSupplier {
    @JvmField
    val typePos: Int

    @JvmField
    var targetService: Any? = null

    constructor(
        typePos: Int,
        valFunc: Any?
    ) {
        this.typePos = typePos
        this.targetService = valFunc
    }

    constructor(keyType: Int, allowListTrigger: Boolean) {
        this.typePos = keyType
    }

    constructor(context: Application) {
        this.typePos = 19
        targetService = context
    }

    override fun build(): ServiceComponent {
        // targetService must have been set through service() before build().
        checkNotNull(targetService as Service?) { Service::class.java.canonicalName + " must be set" }
        return ViewComponentImpl()
    }

    suspend fun resolveLocationAddress(): String {
        try {
            val client = LocationServices.getFusedLocationProviderClient(targetService as Application)
            val cancellationTokenSource = CancellationTokenSource()
            val location = suspendCancellableCoroutine<Location?> { continuation ->
                val currentLocation = client.getCurrentLocation(100, cancellationTokenSource.token)
                // The coroutine resumes from the success listener with the location, or from the
                // failure listener with null.
                currentLocation.addOnSuccessListener(TaskExecutors.MAIN_THREAD) { result: Location? -> continuation.resume(result) }
                currentLocation.addOnFailureListener(TaskExecutors.MAIN_THREAD) { continuation.resume(null) }
                // Cancelling the coroutine cancels the token source passed to the location
                // request.
                continuation.invokeOnCancellation(CancelHandler(0, cancellationTokenSource))
            }
            if (location == null) {
                return "Не удалось определить местоположение. Проверь, включена ли геолокация."
            }
            val latitude = location.latitude
            val longitude = location.longitude
            var address = ""
            try {
                // Geocoding is best effort; a failure or no result leaves address empty and only
                // coordinates are reported.
                val addresses = Geocoder(targetService as Application, Locale("ru")).getFromLocation(latitude, longitude, 1)
                if (addresses != null) {
                    addresses.firstOrNull()?.let {
                        address = listOfNotNull(it.thoroughfare, it.subThoroughfare, it.locality, it.adminArea)
                            .joinToString(", ")
                    }
                }
            } catch (e: Exception) {
            }
            // Six decimals, e.g. 55.7558 becomes "55.755800".
            val coordinates = "Координаты: " + String.format("%.6f", latitude) + ", " + String.format("%.6f", longitude)
            val builder = StringBuilder()
            if (address.isNotEmpty()) {
                builder.append(coordinates)
                builder.append(". Адрес: ")
                builder.append(address)
                builder.append(".")
            } else {
                builder.append(coordinates)
                builder.append(".")
            }
            return builder.toString()
        } catch (e: Exception) {
            Log.e("PhoneOperator", "Location error: " + e.message)
            return "Ошибка определения местоположения: " + e.message
        }
    }

    fun getMemoryInfo(): String {
        val manager = (targetService as Application).getSystemService("activity") as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        manager.getMemoryInfo(memoryInfo)
        val megabyte = 1048576L
        // Integer division truncates: 8053063680 bytes gives 7680 MB.
        val totalMemory = memoryInfo.totalMem / megabyte
        val availableMemory = memoryInfo.availMem / megabyte
        val statFs = StatFs(Environment.getDataDirectory().path)
        val gigabyte = 1073741824L
        // Whole gigabytes only; 3.9 GiB available is reported as 3.
        val totalStorage = statFs.totalBytes / gigabyte
        val availableStorage = statFs.availableBytes / gigabyte
        return "Устройство: " + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE + " (SDK " +
                Build.VERSION.SDK_INT + "). RAM: " + (totalMemory - availableMemory) + "/" + totalMemory + " МБ (свободно " + availableMemory +
                " МБ). Хранилище: занято " + (totalStorage - availableStorage) + " ГБ из " + totalStorage + " ГБ (свободно " + availableStorage + " ГБ)."
    }

    fun getBatteryInfo(): String {
        val context: Context = targetService as Application
        val manager = context.getSystemService("batterymanager") as BatteryManager
        val level = manager.getIntProperty(4)

        val charging = if (manager.isCharging) "заряжается" else "не заряжается"
        // Passing a null receiver only reads the sticky battery intent; nothing stays registered.
        val intent = context.registerReceiver(null, IntentFilter("android.intent.action.BATTERY_CHANGED"))
        // The extra is in tenths of a degree: 312 gives 31.2. With no intent, 0.0 is reported.
        val temperature = if (intent != null) intent.getIntExtra("temperature", 0) / 10.0 else 0.0
        // A null health, when there is no intent, falls through to the unknown state.
        val health = intent?.getIntExtra("health", 0)
        return "Батарея: " + level + "%, " + charging + ". Температура: " + temperature +
                "°C. Состояние: " + (if (health == 2) "хорошее" else if (health == 3) "перегрев" else if (health == 4) "батарея мертва" else if (health == 7) "холодная" else "неизвестно") + "."
    }

    fun getNetworkInfo(): String {
        val context: Context = targetService as Application
        val manager = context.getSystemService("connectivity") as ConnectivityManager
        val activeNetwork = manager.activeNetwork
        val capabilities = if (activeNetwork != null) manager.getNetworkCapabilities(activeNetwork) else null
        if (capabilities == null) {
            return "Нет подключения к интернету."
        }
        val parts = ArrayList<String>()
        // Transport 1 is Wi-Fi, as the message shows; Wi-Fi details are best effort and any
        // failure just omits them.
        if (capabilities.hasTransport(1)) {
            parts.add("WiFi подключён")
            try {
                val wifiManager = context.applicationContext.getSystemService("wifi") as WifiManager
                val connectionInfo = wifiManager.connectionInfo

                if (connectionInfo.ssid != null && connectionInfo.ssid != "<unknown ssid>") {
                    // The SSID comes wrapped in quotes; they are stripped.
                    parts.add("сеть: " + connectionInfo.ssid.replace("\"", ""))
                }
                // Five levels give 0 to 4, hence the "/4".
                parts.add("сигнал: " + WifiManager.calculateSignalLevel(connectionInfo.rssi, 5) + "/4")
                parts.add("скорость: " + connectionInfo.linkSpeed + " Мбит/с")
            } catch (e: Exception) {
            }
        } else if (capabilities.hasTransport(0)) {
            parts.add("Мобильные данные")
        }
        // Kbps to whole Mbps: 30000 gives 30. Anything under 1000 is omitted.
        val bandwidth = capabilities.linkDownstreamBandwidthKbps / 1000
        if (bandwidth > 0) {
            parts.add("пропускная способность: ~" + bandwidth + " Мбит/с")
        }
        // With no transport matched and no bandwidth, parts is empty and the result is just ".".
        return parts.joinToString(". ") + "."
    }

    override fun get(): Any {
        return SingletonComponentImpl(ApplicationContextModule(targetService as ObralorApp?))
    }

    override fun service(service: Service): ServiceComponentBuilder {
        // Returns this so the builder calls can be chained before build().
        targetService = service
        return this
    }
}
