// Stand-in for an UploadOptionBuilder block of supabase-kt storage's AndroidUtils.kt that R8 merged
// into app.config.InitBlocks (its else branch); the facade AndroidUtilsKt is no Kotlin name, hence the
// alias. Never called.
package io.github.jan.supabase.storage

typealias AndroidUtilsKt = AndroidUtilsLambdas

object AndroidUtilsLambdas {
    @Suppress("UNUSED_PARAMETER")
    fun f(builder: UploadOptionBuilder): Unit = throw UnsupportedOperationException("storage's AndroidUtils.kt lambda is not part of this build")
}
