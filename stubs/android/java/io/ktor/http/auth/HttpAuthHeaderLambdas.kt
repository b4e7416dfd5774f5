// Stand-in for a lambda of Ktor's HttpAuthHeader.kt (a regex-match transform) that R8 merged into
// app.config.InitBlocks (kind 3), which calls it as `HttpAuthHeaderKt.a(match)`. The facade
// HttpAuthHeaderKt is no Kotlin name, so the alias gives InitBlocks' import something to name. Never called.
package io.ktor.http.auth

typealias HttpAuthHeaderKt = HttpAuthHeaderLambdas

object HttpAuthHeaderLambdas {
    @Suppress("UNUSED_PARAMETER")
    fun a(match: MatchResult): Any? = throw UnsupportedOperationException("Ktor's HttpAuthHeader.kt lambda is not part of this build")
}
