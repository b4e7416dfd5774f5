// Stand-in for the request lambda of supabase-kt's AuthenticatedSupabaseApi, which R8 merged into
// navgraph.NavGraphLambda (kind 10) and which the code calls as `AuthenticatedSupabaseApi.a(…)`; the
// class has no companion, so the value of the same name below is what that expression finds (type
// positions still name the class). Never called.
@file:Suppress("UNUSED_PARAMETER")
@file:JvmName("AuthenticatedApiLambdasKt")

package io.github.jan.supabase.auth

import io.ktor.client.request.HttpRequestBuilder

val AuthenticatedSupabaseApi: AuthenticatedSupabaseApiLambdas get() = AuthenticatedSupabaseApiLambdas

object AuthenticatedSupabaseApiLambdas {
    fun a(api: AuthenticatedSupabaseApi, block: (HttpRequestBuilder) -> Unit, builder: HttpRequestBuilder): Any? =
        throw UnsupportedOperationException("AuthenticatedSupabaseApi's lambda is not part of this build")
}
