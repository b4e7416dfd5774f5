package R2

// R8 names of this package used by the first commit's Kotlin code, declared under their real meaning.
typealias b_2 = com.google.android.gms.tasks.OnTokenCanceledListener
typealias d_2 = com.google.android.gms.tasks.TaskCompletionSource<Any?>
/** `a` = TaskExecutors.MAIN_THREAD. */
object e_2 { @JvmField val a: java.util.concurrent.Executor = com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD }
