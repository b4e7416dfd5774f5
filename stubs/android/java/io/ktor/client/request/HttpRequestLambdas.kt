// Stand-in for a lambda of Ktor's HttpRequest.kt (a URLBuilder block) that R8 merged into
// app.config.InitBlocks (kind 0), which calls it as `HttpRequestKt.a(builder)`. The facade
// HttpRequestKt is no Kotlin name, so the alias gives InitBlocks' import something to name. Never called.
package io.ktor.client.request

import io.ktor.http.URLBuilder

typealias HttpRequestKt = HttpRequestLambdas

object HttpRequestLambdas {
    @Suppress("UNUSED_PARAMETER")
    fun a(builder: URLBuilder): Unit = throw UnsupportedOperationException("Ktor's HttpRequest.kt lambda is not part of this build")
}
