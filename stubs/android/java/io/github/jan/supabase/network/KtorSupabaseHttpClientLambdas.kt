// Stand-in for KtorSupabaseHttpClient's ContentNegotiation block, a supabase-kt lambda that R8 merged
// into app.config.InitBlocks (kind 26), which calls it as `KtorSupabaseHttpClient.c(…)`. The class has
// no companion, so the value below of the same name is what that expression finds (type positions
// still name the class). Never called.
package io.github.jan.supabase.network

import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig

val KtorSupabaseHttpClient: KtorSupabaseHttpClientLambdas get() = KtorSupabaseHttpClientLambdas

object KtorSupabaseHttpClientLambdas {
    @Suppress("UNUSED_PARAMETER")
    fun c(config: ContentNegotiationConfig): Unit = throw UnsupportedOperationException("KtorSupabaseHttpClient's lambda is not part of this build")
}
