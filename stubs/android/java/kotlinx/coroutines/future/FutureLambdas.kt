// Stand-in for the completion lambda of kotlinx.coroutines' Future.kt (facade FutureKt, no Kotlin
// name), which R8 merged into navgraph.NavGraphLambda (its last kind). Never called.
@file:Suppress("UNUSED_PARAMETER")
@file:JvmName("FutureLambdasKt")

package kotlinx.coroutines.future

import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.Deferred

val FutureKt: FutureLambdas get() = FutureLambdas

object FutureLambdas {
    fun b(future: CompletableFuture<*>, deferred: Deferred<*>, cause: Throwable?): Any? =
        throw UnsupportedOperationException("kotlinx.coroutines' future lambda is not part of this build")
}
