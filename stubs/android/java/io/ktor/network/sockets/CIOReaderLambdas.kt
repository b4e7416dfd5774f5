// Stand-in for a read lambda of Ktor's CIOReader (facade CIOReaderKt, no Kotlin name), which R8 merged
// into navgraph.NavGraphLambda (kind 12). Never called.
@file:Suppress("UNUSED_PARAMETER")
@file:JvmName("CIOReaderLambdasKt")

package io.ktor.network.sockets

import java.nio.ByteBuffer
import java.nio.channels.ReadableByteChannel

val CIOReaderKt: CIOReaderLambdas get() = CIOReaderLambdas

object CIOReaderLambdas {
    fun a(count: kotlin.jvm.internal.Ref.IntRef, channel: ReadableByteChannel, buffer: ByteBuffer): Any? =
        throw UnsupportedOperationException("Ktor's CIOReader lambda is not part of this build")
}
