// Stand-in for the cancellation lambda of kotlinx.coroutines' HandlerContext, which R8 merged into
// navgraph.NavGraphLambda (kind 13) and which the code calls as `HandlerContext.S(…)`; the class has no
// companion, so the value of the same name below is what that expression finds. Never called.
@file:Suppress("UNUSED_PARAMETER", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
@file:JvmName("HandlerContextLambdasKt")

package kotlinx.coroutines.android

val HandlerContext: HandlerContextLambdas get() = HandlerContextLambdas

object HandlerContextLambdas {
    fun S(context: HandlerContext, block: Runnable, cause: Throwable?): Any? =
        throw UnsupportedOperationException("HandlerContext's lambda is not part of this build")
}
