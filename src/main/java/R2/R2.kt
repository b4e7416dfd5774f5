package R2

// R8 names of this package used by the first commit's Kotlin code, declared under their real meaning.
/** `a` = TaskExecutors.MAIN_THREAD. */
object e_2 { @JvmField val a: java.util.concurrent.Executor = com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD }
