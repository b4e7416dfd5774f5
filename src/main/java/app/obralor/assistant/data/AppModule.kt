package app.obralor.assistant.data

import android.content.Context
import android.content.pm.PackageManager
import androidx.room.Room
import app.obralor.assistant.data.db.AppDatabase
import app.obralor.assistant.data.db.ChatMessageDao
import app.obralor.assistant.data.db.ChatSessionDao
import app.obralor.assistant.data.db.NoteDao
import com.russhwolf.settings.PropertiesSettings
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.Auth
import io.github.jan.supabase.auth.SettingsCodeVerifierCache
import io.github.jan.supabase.auth.SettingsSessionManager
import io.github.jan.supabase.createSupabaseClient
import io.github.jan.supabase.postgrest.Postgrest
import java.io.File
import java.util.Properties

/**
 * The app's singleton bindings that app/di's AppProviderFactory hands out, in the form Hilt's
 * generated code calls a module. The server settings are the application's `<meta-data>` entries
 * (AndroidManifest.xml); they are read each time a binding is built, so a test can change the
 * package's ApplicationInfo.metaData before the singleton component is created.
 */
object AppModule {
    const val API_BASE_URL = "app.obralor.assistant.API_BASE_URL"
    const val CHAT_BASE_URL = "app.obralor.assistant.CHAT_BASE_URL"
    const val SUPABASE_URL = "app.obralor.assistant.SUPABASE_URL"
    const val SUPABASE_KEY = "app.obralor.assistant.SUPABASE_KEY"

    /** The application's `<meta-data>` value under [name]. */
    @JvmStatic
    fun setting(context: Context, name: String): String {
        val metaData = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
        return requireNotNull(metaData?.getString(name)) { "No <meta-data> $name in the manifest" }
    }

    /**
     * Auth keeps its session (and PKCE code verifier) in a properties file in the app's files
     * directory, so a signed-in session survives a restart of the app.
     */
    @JvmStatic
    fun provideSupabaseClient(context: Context): SupabaseClient {
        val file = File(context.filesDir, "supabase-auth.properties")
        val properties = Properties()
        if (file.exists()) file.inputStream().use { properties.load(it) }
        val storage = PropertiesSettings(properties) { changed -> file.outputStream().use { changed.store(it, null) } }
        return createSupabaseClient(setting(context, SUPABASE_URL), setting(context, SUPABASE_KEY)) {
            install(Auth) {
                sessionManager = SettingsSessionManager(storage)
                codeVerifierCache = SettingsCodeVerifierCache(storage)
            }
            install(Postgrest)
        }
    }

    @JvmStatic
    fun provideChatRepository(context: Context, supabase: SupabaseClient): ChatRepository =
        ChatRepository(supabase, setting(context, CHAT_BASE_URL), context.getSharedPreferences("chat_settings", Context.MODE_PRIVATE))

    @JvmStatic
    fun provideApiRepository(context: Context, supabase: SupabaseClient, chatRepository: ChatRepository): ApiRepository =
        ApiRepository(supabase, setting(context, API_BASE_URL), chatRepository)

    @JvmStatic
    fun provideDatabase(context: Context): AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, "obralor_assistant.db").build()

    @JvmStatic
    fun provideNoteDao(db: AppDatabase): NoteDao = db.noteDao()

    @JvmStatic
    fun provideChatMessageDao(db: AppDatabase): ChatMessageDao = db.chatMessageDao()

    @JvmStatic
    fun provideChatSessionDao(db: AppDatabase): ChatSessionDao = db.chatSessionDao()
}
