// Stand-in for a lambda of Ktor's HttpAuthHeader.kt (a regex-match transform) that R8 merged into
// app.config.InitBlocks (kind 3), which calls it as `HttpAuthHeaderKt.a(match)`. The facade
// HttpAuthHeaderKt is no Kotlin name, so the alias gives InitBlocks' import something to name. Never called.
package io.ktor.http.auth

typealias HttpAuthHeaderKt = HttpAuthHeaderLambdas

object HttpAuthHeaderLambdas {
    @Suppress("UNUSED_PARAMETER")
    fun a(match: MatchResult): Any? = throw UnsupportedOperationException("Ktor's HttpAuthHeader.kt lambda is not part of this build")
}

/**
 * The header-value lambda of HttpAuthHeader.Parameterized, merged into navgraph.NavGraphLambda
 * (kind 3), which calls it as `HttpAuthHeader.Parameterized.a(…)`; neither class has a companion, so
 * the value of the same name below is what that expression finds. Never called.
 */
val HttpAuthHeader: HttpAuthHeaderCompanionLambdas get() = HttpAuthHeaderCompanionLambdas

object HttpAuthHeaderCompanionLambdas {
    val Parameterized = ParameterizedLambdas
}

object ParameterizedLambdas {
    @Suppress("UNUSED_PARAMETER")
    fun a(header: HttpAuthHeader.Parameterized, encoding: HeaderValueEncoding, param: io.ktor.http.HeaderValueParam): Any? =
        throw UnsupportedOperationException("Ktor's HttpAuthHeader lambda is not part of this build")
}
