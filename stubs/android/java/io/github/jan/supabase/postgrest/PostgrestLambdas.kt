// Stand-ins for two RpcRequestBuilder blocks of supabase-kt's Postgrest default methods
// (Postgrest.DefaultImpls) that R8 merged into app.config.InitBlocks (kinds 27, 28), which calls
// them here. Never called.
@file:Suppress("UNUSED_PARAMETER")

package io.github.jan.supabase.postgrest

import io.github.jan.supabase.postgrest.query.request.RpcRequestBuilder

object PostgrestLambdas {
    object DefaultImpls {
        fun a(builder: RpcRequestBuilder): Unit = throw UnsupportedOperationException("Postgrest's lambda is not part of this build")
        fun b(builder: RpcRequestBuilder): Unit = throw UnsupportedOperationException("Postgrest's lambda is not part of this build")
    }
}
