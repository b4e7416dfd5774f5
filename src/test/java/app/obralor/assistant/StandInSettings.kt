package app.obralor.assistant

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.obralor.stubs.StandIns
import org.robolectric.Shadows.shadowOf

/**
 * Points the app's server settings (the manifest's meta-data) at the stand-ins on loopback; call
 * it before the app's singleton component is built, i.e. before the first activity starts.
 */
fun pointAppAt(standIns: StandIns) {
    allowHttpPatch()
    val context = ApplicationProvider.getApplicationContext<Context>()
    val metaData = shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).applicationInfo!!.metaData
    metaData.putString("app.obralor.assistant.API_BASE_URL", standIns.apiBaseUrl)
    metaData.putString("app.obralor.assistant.CHAT_BASE_URL", standIns.chatBaseUrl)
    metaData.putString("app.obralor.assistant.SUPABASE_URL", standIns.supabaseUrl)
    metaData.putString("app.obralor.assistant.SUPABASE_KEY", standIns.supabaseKey)
}

/**
 * Android's HttpURLConnection sends PATCH; the JDK's, which it is under Robolectric, refuses it.
 * The host is made to accept it as the device does.
 */
fun allowHttpPatch() {
    val field = java.net.HttpURLConnection::class.java.getDeclaredField("methods")
    val unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as sun.misc.Unsafe
    val base = unsafe.staticFieldBase(field)
    val offset = unsafe.staticFieldOffset(field)
    @Suppress("UNCHECKED_CAST")
    val methods = unsafe.getObject(base, offset) as Array<String>
    if ("PATCH" !in methods) unsafe.putObject(base, offset, methods + "PATCH")
}
