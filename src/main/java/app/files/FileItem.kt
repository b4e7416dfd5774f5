package app.files

import android.net.Uri

/**
 * A file found on the phone: display name, content URI and MIME type. Fields are plain JVM fields
 * because the Java file search reads them directly.
 */
data class FileItem(
    @JvmField val name: String,
    @JvmField val uri: Uri,
    @JvmField val mimeType: String,
)
