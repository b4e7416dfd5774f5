/*
 * Bundles many unrelated roles into one class. An integer kind in typePos picks the behaviour of
 * the Int constructor, onLocationResult and toString, while most other methods cast the single
 * targetService object to the type they expect, so calling a method on an instance built for
 * another kind fails the cast. An instance holding an Application answers device questions with
 * Russian sentences about location, memory, battery and network. Other roles keep a multimap in a
 * MutableScatterMap, drive text selection on an E.w0_2, map key events, turn descriptors into A3
 * objects, build injection components and send a binder transaction. The file-level suppression of
 * visibility errors goes with the direct use of the scatter map's metadata, keys, values,
 * findInsertIndex and removeValueAt.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.obralor.device

import A.b0_2
import A.g0_2
import A.h0_2
import A.w0_2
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
import android.os.Parcel
import android.os.RemoteException
import android.os.StatFs
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import android.view.KeyEvent
import app.obralor.assistant.ObralorApp
import app.di.SingletonComponentImpl
import app.di.ViewComponentImpl
import app.location.CancelHandler
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.TaskExecutors
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.managers.ComponentSupplier
import dagger.hilt.android.internal.modules.ApplicationContextModule
import java.util.Arrays
import java.util.Locale
import java.util.concurrent.locks.ReadWriteLock
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.input.key.Key
import app.paint.ConstantValue
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.google.android.gms.tasks.OnTokenCanceledListener
import com.google.android.gms.tasks.TaskCompletionSource
import androidx.collection.MutableScatterMap
import androidx.collection.MutableScatterSet

/**
 * Kinds handled in this file: 1 holds an A3.K_2, 13 a LocationResult, 16 a MutableScatterMap, 19
 * an Application, 22 a listener, 23 an R2.g_2 and 26 a T3.r; the constructors below set these
 * pairs.
 */
class DeviceInfoProvider : g0_2, G3.m_2<Any?, Unit?>, E.m_2, C2.i_2<F2.d_2, TaskCompletionSource<Any?>>, E4.b_2<G3.e_2>,
    ServiceComponentBuilder, ComponentSupplier, Q4.a_2<Any?, String>, G3.S_2 {
    /**
     * Kind selector, read only by the Int constructor, onLocationResult and toString, and fixed
     * for the object's lifetime.
     */
    @JvmField
    val typePos: Int

    /**
     * The object every role works on; it is public and mutable, and service() overwrites it, so
     * its real type must match each method called.
     */
    @JvmField
    var targetService: Any? = null

    /**
     * Generic form that stores any kind with any target, as subscribe does with kind 22 and a
     * listener.
     */
    constructor(
        typePos: Int,
        valFunc: Any?
    ) {
        this.typePos = typePos
        this.targetService = valFunc
    }

    /**
     * Stores only the kind; targetService stays null until service() assigns it.
     */
    constructor(keyType: Int, allowListTrigger: Boolean) {
        this.typePos = keyType
    }

    /**
     * Kind 1: the A3.K_2 container that f and r pass into every object they build.
     */
    constructor(container: A3.K_2) {
        typePos = 1
        targetService = container
    }

    /**
     * Kind 26: a T3.r whose map keys toString prints.
     */
    constructor(packageFragment: T3.r) {
        typePos = 26
        targetService = packageFragment
    }

    /**
     * Kind 19: the Application that the device-status methods read.
     */
    constructor(context: Application) {
        this.typePos = 19
        targetService = context
    }

    // The initial value of targetService depends on the kind of object being built.
    constructor(typeParamName: Int) {
        typePos = typeParamName
        when (typeParamName) {
            // Kind 10 picks A2.g_2(7) from SDK 28 upward and A2.g_2(8) below it.
            10 -> this.targetService = if (Build.VERSION.SDK_INT >= 28) {
                A2.g_2(7)
            } else {
                A2.g_2(8)
            }
            15 -> targetService = SparseArray<Any?>(10)
            // Kind 16 backs the multimap methods removeIfEqual, removeFromAll and putValue.
            16 -> targetService = MutableScatterMap<Any?, Any?>()
            // Kind 21 nests a fresh kind-23 provider, whose own target is the R2.g_2 built by the
            // next branch.
            21 -> targetService = DeviceInfoProvider(23)
            23 -> targetService = R2.g_2()
            else -> targetService = HashSet<Any?>()
        }
    }

    fun onLocationResult(listener: C.x_2?) {
        // Kinds other than 13 treat the target as an M2.h_2 and complete the task reached through
        // d.g with null.
        when (typePos) {
            13 -> {
                // Kind 13 needs a non-null listener; the !! throws a NullPointerException
                // otherwise.
                val callback = listener!!
                val locations = (targetService as LocationResult).locations
                val location: Location?
                if (locations.size == 0) {
                    location = null
                } else {
                    location = locations[locations.size - 1]
                }
                (callback.f as TaskCompletionSource<Any?>).a.trySetResult(location)
                // trySetResult does not throw on an already completed task, so a repeated batch
                // keeps the first result; the following client.x call then runs, and a
                // RemoteException from it is ignored, leaving that result in place.
                try {
                    val client = callback.g as M2.i_2
                    if (TextUtils.isEmpty("GetCurrentLocation")) {
                        throw IllegalArgumentException("Listener type must not be empty")
                    }
                    client.x(C2.f_2(callback), false, TaskCompletionSource<Any?>())
                } catch (e: RemoteException) {
                }
            }

            else -> ((targetService as M2.h_2).d.g as TaskCompletionSource<Any?>).a.trySetResult(null)
        }
    }

    fun subscribe(b: OnTokenCanceledListener) {
        // Wraps the callback in a kind-22 task so the R2.g_2 target can notify it on TaskExecutors.MAIN_THREAD.
        val v1 = DeviceInfoProvider(22, b)
        (targetService as R2.g_2).a(TaskExecutors.MAIN_THREAD, v1)
    }

    /**
     * Returns true only when something was removed. Example: key K holding set {a} with value a
     * removes a, finds the set empty and drops K; K holding bare b with value a returns false.
     * Bare values compare with ==, so an equal but distinct object also matches.
     */
    fun removeIfEqual(key: Any?, value: Any?): Boolean {
        val map = targetService as MutableScatterMap<Any?, Any?>
        // A key holds either one bare value or a MutableScatterSet of values; a missing key removes nothing.
        val current = map.get(key) ?: return false
        if (current is MutableScatterSet<*>) {
            val set = current as MutableScatterSet<Any?>
            val removed = set.remove(value)
            if (removed && set.isEmpty()) {
                map.remove(key)
            }
            return removed
        }
        if (current == value) {
            map.remove(key)
            return true
        }
        return false
    }

    // Scans every occupied slot of the map (eight slots per metadata group) and drops the value from it.
    fun removeFromAll(value: Any?) {
        val map = targetService as MutableScatterMap<Any?, Any?>
        val metadata = map.metadata
        // lastIndex is the last group to scan; metadata shorter than two entries means nothing is
        // scanned.
        val lastIndex = metadata.size - 2
        if (lastIndex >= 0) {
            var group = 0
            while (true) {
                var slots = metadata[group]
                // Scans a group only if some slot is full: per byte, the mask bit survives only
                // where the byte's top bit is set and its low bit clear, while bytes below 128
                // mark full slots, so the test differs from 0x8080808080808080 when some byte is
                // below 128; e.g. a group whose low byte is 0x05 is scanned.
                if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                    // count is 8 for every group before lastIndex and 7 for the last one, since
                    // (group - lastIndex).inv() is negative only when group equals lastIndex; e.g.
                    // group 0 with lastIndex 0 gives 8 - 1 = 7, with lastIndex 2 gives 8.
                    val count = 8 - (group - lastIndex).inv().ushr(31)
                    for (slot in 0 until count) {
                        // The low byte belongs to the current slot; the shift at the end of the
                        // loop brings the next slot's byte down.
                        if ((slots and 0xffL) < 128L) {
                            // Entry index is group * 8 + slot, so slot 3 of group 2 is entry 19.
                            val index = (group shl 3) + slot
                            val entry = map.values[index]
                            val remove: Boolean
                            if (entry is MutableScatterSet<*>) {
                                val set = entry as MutableScatterSet<Any?>
                                set.remove(value)
                                remove = set.isEmpty()
                            } else {
                                // Bare values match by identity here, unlike the == test in
                                // removeIfEqual; a set entry is dropped only once it becomes
                                // empty.
                                remove = entry === value
                            }
                            if (remove) {
                                // The loop keeps reading the slot bytes it copied into slots
                                // before this removal.
                                map.removeValueAt(index)
                            }
                        }
                        slots = slots shr 8
                    }
                    // Only the last group has a count below 8, so the scan ends there.
                    if (count != 8) {
                        return
                    }
                }
                // Also ends after the last group when it had no full slot and skipped the count
                // check.
                if (group == lastIndex) {
                    return
                }
                group++
            }
        }
    }

    /**
     * Moves the selection through E.w0_2.a with the given value and position, then sets the handle
     * state: Cursor when TextRange.b holds for the returned range, Selection otherwise.
     */
    fun updateSelectionAndHandleState(value: TextFieldValue, position: Long, isStartOfSelection: Boolean, adjustment: E.t_2) {
        val handleState = if (TextRange.b(E.w0_2.a(targetService as E.w0_2, value, position, isStartOfSelection, false, adjustment, false))) {
            b0_2.Cursor
        } else {
            b0_2.Selection
        }
        (targetService as E.w0_2).n(handleState)
    }

    /**
     * Drag handler: only with h() true, non-empty text and a layout whose d() is present does it
     * update the selection from dragPosition as a non-start update and return true; otherwise it
     * returns false and changes nothing.
     */
    override fun a(dragPosition: Long, adjustment: E.t_2): Boolean {
        val manager = targetService as E.w0_2
        if (manager.h() && manager.j().annotatedString.text.length != 0) {
            val layoutResult = manager.d
            if (layoutResult != null && layoutResult.d() != null) {
                updateSelectionAndHandleState(manager.j(), dragPosition, false, adjustment)
                return true
            }
        }
        return false
    }

    /**
     * Press handler with the same guards as a; before updating the selection it requests focus,
     * records the press in l, resets q to -1 and calls f(true).
     */
    override fun d(downPosition: Long, adjustment: E.t_2): Boolean {
        val manager = targetService as E.w0_2
        if (manager.h() && manager.j().annotatedString.text.length != 0) {
            val layoutResult = manager.d
            if (layoutResult != null && layoutResult.d() != null) {
                manager.i?.requestFocus()
                manager.l = downPosition
                manager.q = -1
                manager.f(true)
                // Reads manager.l, so the assignment above must come first.
                updateSelectionAndHandleState(manager.j(), manager.l, true, adjustment)
                return true
            }
        }
        return false
    }

    /**
     * Maps a name through its index: the position of newValue in field.b plus the offset field.a.b
     * goes to accessor.e, and a non-null answer becomes a name again by subtracting the offset.
     * Example: names [x, y, z], offset 10 and newValue y send 11; an answer of 12 yields z. A
     * missing name goes in as offset - 1.
     */
    override fun e(baseValue: Any?, newValue: String): String? {
        val field = targetService as O4.m_2
        val accessor = field.a.a
        val names = field.b
        val index = names.indexOf(newValue)
        val result = accessor.e(baseValue, index + field.a.b)
        return if (result != null) names[result - field.a.b] else null
    }

    /**
     * Collects the supertypes of type whose classifier is a G3.e_2, each replaced by F3.o_2.f when
     * that returns non-null and kept as is otherwise; other classifiers are skipped, and order
     * follows the supertypes.
     */
    override fun b(type: G3.e_2): Iterable<G3.e_2> {
        val supertypes = type.u().d()
        val result = ArrayList<G3.e_2>()
        for (supertype in supertypes as Iterable<v4.v_2>) {
            val classifier = supertype.u0().c()?.a()
            var classDescriptor: G3.e_2? = null
            if (classifier is G3.e_2) {
                classDescriptor = classifier
            }
            var mapped: G3.e_2? = null
            if (classDescriptor != null) {
                mapped = (targetService as F3.o_2).f(classDescriptor) ?: classDescriptor
            }
            if (mapped != null) {
                result.add(mapped)
            }
        }
        return result
    }

    /**
     * Must follow service(), which stores the Service that n5.d_2.O receives with
     * Service::class.java; a new ViewComponentImpl is returned on every call.
     */
    override fun build(): ServiceComponent {
        n5.d_2.O(targetService as Service?, Service::class.java)
        return ViewComponentImpl()
    }

    override fun c() {
    }

    /**
     * Suspends for one location fix and formats it in Russian with an optional address; every
     * outcome, failures included, comes back as a string, except cancellation, which is rethrown.
     */
    suspend fun resolveLocationAddress(): String {
        try {
            val client = LocationServices.getFusedLocationProviderClient(targetService as Application)
            val cancellationTokenSource = CancellationTokenSource()
            // Success resumes with the location, which may itself be null, and failure resumes
            // with null, so both lead to the message below instead of an exception; on coroutine
            // cancellation the token source goes to CancelHandler.
            val location = suspendCancellableCoroutine<Location?> { continuation ->
                val currentLocation = client.getCurrentLocation(100, cancellationTokenSource.token)
                currentLocation.addOnSuccessListener(TaskExecutors.MAIN_THREAD) { result: Location? -> continuation.resume(result) }
                currentLocation.addOnFailureListener(TaskExecutors.MAIN_THREAD) { continuation.resume(null) }
                continuation.invokeOnCancellation(CancelHandler(0, cancellationTokenSource))
            }
            if (location == null) {
                return "Не удалось определить местоположение. Проверь, включена ли геолокация."
            }
            val latitude = location.latitude
            val longitude = location.longitude
            var address = ""
            try {
                // Asks for at most one address in Russian; null parts (street, house number,
                // locality, region) are dropped and the rest joined with commas. Any geocoder
                // exception is ignored and leaves address empty.
                val addresses = Geocoder(targetService as Application, Locale("ru")).getFromLocation(latitude, longitude, 1)
                if (addresses != null) {
                    addresses.firstOrNull()?.let {
                        address = listOfNotNull(it.thoroughfare, it.subThoroughfare, it.locality, it.adminArea)
                            .joinToString(", ")
                    }
                }
            } catch (e: Exception) {
            }
            // Six decimals each, e.g. 55.7558261 becomes 55.755826.
            val coordinates = "Координаты: " + String.format("%.6f", latitude) + ", " + String.format("%.6f", longitude)
            val builder = StringBuilder()
            // Without an address the text ends right after the coordinates with a period.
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
            // Rethrowing keeps coroutine cancellation working; any other exception is logged and
            // turned into an error sentence.
            if (e is kotlinx.coroutines.CancellationException) throw e
            Log.e("PhoneOperator", "Location error: " + e.message)
            return "Ошибка определения местоположения: " + e.message
        }
    }

    /**
     * Reports RAM in whole megabytes and storage in whole gigabytes, truncated by integer
     * division; used is total minus available. Example: 8,589,934,592 bytes total and
     * 3,221,225,472 available give 5120/8192 MB with 3072 MB free.
     */
    fun getMemoryInfo(): String {
        val manager = (targetService as Application).getSystemService("activity") as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        manager.getMemoryInfo(memoryInfo)
        val megabyte = 1048576L
        val totalMemory = memoryInfo.totalMem / megabyte
        val availableMemory = memoryInfo.availMem / megabyte
        // Storage is measured on the data directory; e.g. 128,849,018,880 total bytes show as 120
        // GB.
        val statFs = StatFs(Environment.getDataDirectory().path)
        val gigabyte = 1073741824L
        val totalStorage = statFs.totalBytes / gigabyte
        val availableStorage = statFs.availableBytes / gigabyte
        return "Устройство: " + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE + " (SDK " +
                Build.VERSION.SDK_INT + "). RAM: " + (totalMemory - availableMemory) + "/" + totalMemory + " МБ (свободно " + availableMemory +
                " МБ). Хранилище: занято " + (totalStorage - availableStorage) + " ГБ из " + totalStorage + " ГБ (свободно " + availableStorage + " ГБ)."
    }

    /**
     * Joins the value from getIntProperty(4), printed as a percentage, with charging state,
     * temperature and health from the sticky battery broadcast.
     */
    fun getBatteryInfo(): String {
        val context: Context = targetService as Application
        val manager = context.getSystemService("batterymanager") as BatteryManager
        val level = manager.getIntProperty(4)

        val charging = if (manager.isCharging) "заряжается" else "не заряжается"
        // Registering a null receiver registers nothing and returns the current sticky intent;
        // with none, temperature is 0.0 and health null.
        val intent = context.registerReceiver(null, IntentFilter("android.intent.action.BATTERY_CHANGED"))
        // The extra is divided by 10, so 315 prints as 31.5.
        val temperature = if (intent != null) intent.getIntExtra("temperature", 0) / 10.0 else 0.0
        // Only health codes 2, 3, 4 and 7 get a named state; any other value, or a missing intent,
        // prints as unknown.
        val health = intent?.getIntExtra("health", 0)
        return "Батарея: " + level + "%, " + charging + ". Температура: " + temperature +
                "°C. Состояние: " + (if (health == 2) "хорошее" else if (health == 3) "перегрев" else if (health == 4) "батарея мертва" else if (health == 7) "холодная" else "неизвестно") + "."
    }

    /**
     * Builds phrases from the active network's capabilities, joined with ". " and ended with a
     * period; no active network or no capabilities gives the no-connection sentence.
     */
    fun getNetworkInfo(): String {
        val context: Context = targetService as Application
        val manager = context.getSystemService("connectivity") as ConnectivityManager
        val activeNetwork = manager.activeNetwork
        val capabilities = if (activeNetwork != null) manager.getNetworkCapabilities(activeNetwork) else null
        if (capabilities == null) {
            return "Нет подключения к интернету."
        }
        val parts = ArrayList<String>()
        // Transport 1 gets the Wi-Fi details and shuts out the transport 0 branch, so a network
        // with both reports only Wi-Fi.
        if (capabilities.hasTransport(1)) {
            parts.add("WiFi подключён")
            try {
                val wifiManager = context.applicationContext.getSystemService("wifi") as WifiManager
                val connectionInfo = wifiManager.connectionInfo

                // The SSID is skipped when null or the placeholder "<unknown ssid>", and has its
                // quotes removed otherwise.
                if (connectionInfo.ssid != null && connectionInfo.ssid != "<unknown ssid>") {
                    parts.add("сеть: " + connectionInfo.ssid.replace("\"", ""))
                }
                // With 5 levels the result runs 0 to 4, hence the /4; an exception anywhere in
                // this block is ignored and keeps the phrases already added.
                parts.add("сигнал: " + WifiManager.calculateSignalLevel(connectionInfo.rssi, 5) + "/4")
                parts.add("скорость: " + connectionInfo.linkSpeed + " Мбит/с")
            } catch (e: Exception) {
            }
        } else if (capabilities.hasTransport(0)) {
            parts.add("Мобильные данные")
        }
        // Downstream kbps become whole Mbps, truncated: 800 kbps gives 0 and is omitted. With
        // neither transport and no bandwidth, the list is empty and the result is just a period.
        val bandwidth = capabilities.linkDownstreamBandwidthKbps / 1000
        if (bandwidth > 0) {
            parts.add("пропускная способность: ~" + bandwidth + " Мбит/с")
        }
        return parts.joinToString(". ") + "."
    }

    /**
     * Wraps the kind-1 A3.K_2 container and the argument in an A3.N_2; g, l and u forward here.
     */
    override fun f(typeTransformer: G3.u_2, paramName: Unit?): Any? {
        return A3.N_2(targetService as A3.K_2, typeTransformer)
    }

    override fun g(functionVisitor: J3.j_2, paramName: Unit?): Any? {
        return this.f(functionVisitor, paramName)
    }

    /**
     * Builds a new SingletonComponentImpl on each call; the target must be an ObralorApp, so
     * another Application type fails the cast.
     */
    override fun get(): Any {
        return SingletonComponentImpl(ApplicationContextModule(targetService as ObralorApp?))
    }

    override fun h(p0: J3.C_2, p1: Unit?): Any? {
        return null
    }

    override fun i(p0: J3.E_2, p1: Unit?): Any? {
        return null
    }

    override fun j(p0: J3.U_2, p1: Unit?): Any? {
        return null
    }

    /**
     * Writes the interface token, then 0 for no data or 1 followed by the D2.m_2 itself, and sends
     * it with transaction code 1, flags 1 and no reply parcel. The parcel is recycled even if
     * transact throws; the task completes with null only after a send that does not throw.
     */
    override fun k(client: F2.d_2, taskCompletionSource: TaskCompletionSource<Any?>) {
        val service = client.q() as F2.a_2
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(service.e)
        val data = targetService as D2.m_2?
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, 0)
        }
        try {
            service.d.transact(1, parcel, null, 1)
        } finally {
            parcel.recycle()
        }
        taskCompletionSource.a.setResult(null)
    }

    override fun l(p0: J3.M_2, p1: Unit?): Any? {
        return this.f(p0, p1)
    }

    /**
     * Checks Shift+Ctrl before Ctrl, Ctrl before Shift and Shift before Alt, so only the first
     * matching modifier group is tried. 0 means no match and hands the event to the h0_2 target;
     * e.g. Ctrl+Shift with a key outside that group's four returns the target's answer, not the
     * Ctrl-only code.
     */
    override fun m(keyEvent: KeyEvent): Int {
        val i = when {
            keyEvent.isShiftPressed && keyEvent.isCtrlPressed -> {
                val keyCode = Key(keyEvent.keyCode)
                when {
                    o0.a_2.a(keyCode, w0_2.i) -> 35
                    o0.a_2.a(keyCode, w0_2.j) -> 36
                    o0.a_2.a(keyCode, w0_2.k) -> 38
                    o0.a_2.a(keyCode, w0_2.l) -> 37
                    else -> 0
                }
            }
            keyEvent.isCtrlPressed -> {
                val keyCode = Key(keyEvent.keyCode)
                when {
                    o0.a_2.a(keyCode, w0_2.i) -> 4
                    o0.a_2.a(keyCode, w0_2.j) -> 3
                    o0.a_2.a(keyCode, w0_2.k) -> 6
                    o0.a_2.a(keyCode, w0_2.l) -> 5
                    o0.a_2.a(keyCode, w0_2.c) -> 20
                    o0.a_2.a(keyCode, w0_2.t) -> 23
                    o0.a_2.a(keyCode, w0_2.s) -> 22
                    o0.a_2.a(keyCode, w0_2.h) -> 43
                    else -> 0
                }
            }
            keyEvent.isShiftPressed -> {
                val keyCode = Key(keyEvent.keyCode)
                when {
                    o0.a_2.a(keyCode, w0_2.o) -> 41
                    o0.a_2.a(keyCode, w0_2.p) -> 42
                    else -> 0
                }
            }
            keyEvent.isAltPressed -> {
                val keyCode = Key(keyEvent.keyCode)
                when {
                    o0.a_2.a(keyCode, w0_2.s) -> 24
                    o0.a_2.a(keyCode, w0_2.t) -> 25
                    else -> 0
                }
            }
            else -> 0
        }
        return if (i == 0) ((targetService as h0_2).m(keyEvent)) else i
    }

    override fun o(p0: J3.A_2, p1: Unit?): Any? {
        return null
    }

    override fun q(p0: J3.i_2, p1: Unit?): Any? {
        return null
    }

    /**
     * Chooses among six A3 classes by descriptor.j and by how many of x and y are non-null (0 to
     * 2). Example: x set, y null and j false give count 1 and an A3.j0_2.
     */
    override fun r(descriptor: J3.K_2, paramName: Unit?): Any? {
        val type: Int = (if (descriptor.x != null) 1 else 0) + (if (descriptor.y != null) 1 else 0)
        val container = targetService as A3.K_2
        if (descriptor.j) {
            when (type) {
                0 -> return A3.P_2(container, descriptor)
                1 -> return A3.S_2(container, descriptor)
                2 -> return A3.U_2(container, descriptor)
            }
        } else {
            when (type) {
                0 -> return A3.g0_2(container, descriptor)
                1 -> return A3.j0_2(container, descriptor)
                2 -> return A3.m0_2(container, descriptor)
            }
        }
        throw A3.y0("Unsupported property: " + descriptor)
    }

    // Adds the value to the set stored under the key, creating the set when a second value arrives.
    fun putValue(key: Any?, value: Any?) {
        val map = targetService as MutableScatterMap<Any?, Any?>
        // A negative result is taken as the inverted free slot for a new key, e.g. -6 means slot
        // 5; a non-negative one as the key's existing slot.
        val index = map.findInsertIndex(key)
        val inserting = index < 0
        val current = if (inserting) null else map.values[index]
        var newValue = value
        // With no entry the value is stored bare; a set absorbs it; a different instance joins the
        // old one in a new set; the same instance stays. Example: K holds a, putting b stores {a,
        // b}, then c makes {a, b, c}.
        if (current != null) {
            if (current is MutableScatterSet<*>) {
                (current as MutableScatterSet<Any?>).add(value)
                newValue = current
            } else if (current !== value) {
                val set = MutableScatterSet<Any?>()
                set.add(current)
                set.add(value)
                newValue = set
            } else {
                newValue = current
            }
        }
        if (inserting) {
            val insertIndex = index.inv()
            map.keys[insertIndex] = key
            map.values[insertIndex] = newValue
        } else {
            map.values[index] = newValue
        }
    }

    override fun u(typeTransformer: J3.L_2, paramName: Unit?): Any? {
        return this.f(typeTransformer, paramName)
    }

    override fun v(p0: J3.w_2, p1: Unit?): Any? {
        return null
    }

    /**
     * Reads the l1.g_2 instance from a(): when its b() is 1 the result is a constant true state;
     * otherwise a false state is returned and an N0.f_2 callback holding that state is registered
     * under the instance's write lock.
     */
    fun acquireWriteLock(): State<Any?> {
        val emojiCompat = l1.g_2.a()
        if (emojiCompat.b() == 1) {
            return ConstantValue(true)
        }
        val state = mutableStateOf(java.lang.Boolean.FALSE, L.X_2.j)
        val callback = N0.f_2(state, this)
        (emojiCompat.a as ReadWriteLock).writeLock().lock()
        try {
            // With c equal to 1 or 2 the callback goes straight to d.post, wrapped in a C2.o_2
            // with c; any other c queues it in b. The finally block releases the lock even if
            // posting throws.
            when (emojiCompat.c) {
                1, 2 -> {
                    emojiCompat.d.post(
                        C2.o_2(Arrays.asList(*arrayOf(callback)), emojiCompat.c, null)
                    )
                }
                else -> {
                    emojiCompat.b.add(callback)
                }
            }
        } finally {
            (emojiCompat.a as ReadWriteLock).writeLock().unlock()
        }
        return state
    }

    override fun y(p0: J3.y_2, p1: Unit?): Any? {
        return null
    }

    override fun z(p0: J3.g_2, p1: Unit?): Any? {
        return null
    }

    /**
     * Stores the Service for build() and returns this, so calls chain as service(s).build().
     */
    override fun service(service: Service): ServiceComponentBuilder {
        targetService = service
        return this
    }

    /**
     * Kind 26 prints the package fragment followed by the key set of the map that b3.D_2.r returns
     * for its m field and T3.r.q[0]; all other kinds use the default Object form.
     */
    override fun toString(): String {
        when (typePos) {
            26 -> {
                val packageFragment = targetService as T3.r
                return "" + packageFragment + ": " + (b3.D_2.r(packageFragment.m, T3.r.q[0]) as Map<*, *>).keys
            }

            else -> {
                return super.toString()
            }
        }
    }
}
