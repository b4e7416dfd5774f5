package app.obralor.assistant

import android.app.Application
import android.content.ComponentName
import android.content.ContentProvider
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Shadows.shadowOf
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.location.Address
import android.location.Geocoder
import android.net.Uri
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowContentResolver

/**
 * What the phone holds for a driven run, in place of its contacts and media providers: the rows the
 * driver adds, one SQLite table per provider, answering the app's queries (projection, selection,
 * order) as they are asked.
 */
class SeededProviders {
    private val providers = HashMap<String, Provider>()

    /** Adds the row to the provider of [uri]'s authority; gives the new row's uri. */
    fun add(uri: Uri, vararg row: Pair<String, String>): Uri {
        val provider = providers.getOrPut(uri.authority!!) {
            Provider(row.map { it.first }).also { ShadowContentResolver.registerProviderInternal(uri.authority, it) }
        }
        return provider.insert(uri, ContentValues().apply { row.forEach { (k, v) -> put(k, v) } })
    }

    private class Provider(columns: List<String>) : ContentProvider() {
        private val db = SQLiteDatabase.create(null).apply { execSQL("CREATE TABLE rows (_id INTEGER PRIMARY KEY, ${columns.joinToString()})") }

        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri = ContentUris.withAppendedId(uri, db.insert("rows", null, values))
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor =
            db.query("rows", projection, selection, selectionArgs, null, null, sortOrder)
        override fun getType(uri: Uri): String? = null
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
    }
}

/** The phone has the app [packageName] called [label], with a launcher activity. */
fun installApp(packageName: String, label: String) {
    val packages = shadowOf(ApplicationProvider.getApplicationContext<Application>().packageManager)
    packages.installPackage(PackageInfo().apply {
        this.packageName = packageName
        applicationInfo = ApplicationInfo().apply { this.packageName = packageName; nonLocalizedLabel = label }
    })
    val main = ComponentName(packageName, "$packageName.Main")
    packages.addActivityIfNotPresent(main)
    packages.addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
}

/** The geocoder names the place the driver's `location` step gave. */
@Implements(Geocoder::class)
class SeededGeocoder {
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> = listOfNotNull(place).take(maxResults)

    companion object {
        var place: Address? = null
    }
}
