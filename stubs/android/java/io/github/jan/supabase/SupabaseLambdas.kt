// Stand-ins for supabase-kt lambdas that R8 merged into app.config.InitBlocks: SupabaseClientBuilder's
// `a` (a Json block, kind 21) and `c` (kind 22), and Utils.kt's `a` (a Json block, kind 23; its facade
// UtilsKt is no Kotlin name, hence the alias). InitBlocks calls the first two as
// `SupabaseClientBuilder.a(…)`; the class has no companion, so the value below of the same name is what
// that expression finds (type positions still name the class). Never called.
@file:Suppress("UNUSED_PARAMETER")

package io.github.jan.supabase

import kotlinx.serialization.json.JsonBuilder

val SupabaseClientBuilder: SupabaseClientBuilderLambdas get() = SupabaseClientBuilderLambdas

object SupabaseClientBuilderLambdas {
    fun a(builder: JsonBuilder): Unit = throw UnsupportedOperationException("SupabaseClientBuilder's lambda is not part of this build")
    fun c(arg: Any?): Any? = throw UnsupportedOperationException("SupabaseClientBuilder's lambda is not part of this build")
    /** The plugin-install lambda, merged into navgraph.NavGraphLambda (kind 9). */
    fun b(provider: io.github.jan.supabase.plugins.SupabasePluginProvider<*, *>, config: Any?, client: SupabaseClient): Any? =
        throw UnsupportedOperationException("SupabaseClientBuilder's lambda is not part of this build")
}

typealias UtilsKt = UtilsLambdas

object UtilsLambdas {
    fun a(builder: JsonBuilder): Unit = throw UnsupportedOperationException("supabase-kt's Utils.kt lambda is not part of this build")
}
