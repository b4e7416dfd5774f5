// Stand-in for a request lambda of Ktor's websocket builders (facade BuildersKt, no Kotlin name), which
// R8 merged into navgraph.NavGraphLambda (kind 11). Never called.
@file:Suppress("UNUSED_PARAMETER")
@file:JvmName("WebSocketBuilderLambdasKt")

package io.ktor.client.plugins.websocket

import io.ktor.client.request.HttpRequestBuilder

val BuildersKt: WebSocketBuilderLambdas get() = WebSocketBuilderLambdas

object WebSocketBuilderLambdas {
    fun m(port: Int?, block: (HttpRequestBuilder) -> Unit, builder: HttpRequestBuilder): Any? =
        throw UnsupportedOperationException("Ktor's websocket builder lambda is not part of this build")
}
