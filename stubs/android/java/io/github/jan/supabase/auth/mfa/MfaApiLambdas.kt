// Stand-in for a lambda in supabase-kt's MfaApi default methods (MfaApi.DefaultImpls) that R8 merged
// into app.config.InitBlocks (kind 24), which calls it as `MfaApi.DefaultImpls.a(…)`. The interface has
// no companion, so the value below of the same name is what that expression finds (type positions still
// name the interface). Never called.
package io.github.jan.supabase.auth.mfa

val MfaApi: MfaApiLambdas get() = MfaApiLambdas

object MfaApiLambdas {
    val DefaultImpls: MfaApiDefaultImplsLambdas get() = MfaApiDefaultImplsLambdas
}

object MfaApiDefaultImplsLambdas {
    @Suppress("UNUSED_PARAMETER")
    fun a(arg: Any?): Any? = throw UnsupportedOperationException("MfaApi's lambda is not part of this build")
}
