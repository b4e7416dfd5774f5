package c

// R8 names of this package used by the first commit's Kotlin code, declared under their real meaning.
typealias j_2 = androidx.activity.compose.ManagedActivityResultLauncher<android.net.Uri, Boolean>
