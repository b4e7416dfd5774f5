@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package serialization

import io.ktor.client.plugins.HttpRequestRetryConfig
import io.ktor.client.plugins.HttpRetryModifyRequestContext
import io.ktor.client.plugins.websocket.BuildersKt
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HttpMethod
import io.ktor.http.URLBuilder
import io.ktor.http.cio.ConnectionOptions
import io.ktor.http.cio.HttpParserKt
import io.ktor.http.cio.internals.AsciiCharTree
import io.ktor.http.cio.internals.CharsKt
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.coroutines.CoroutineContextKt
import kotlinx.coroutines.debug.internal.ConcurrentWeakMap
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.parametrizedSerializerOrNull
import kotlinx.serialization.serializersForParameters

/** Two-argument callbacks; [kind] selects which body runs. */
@OptIn(InternalSerializationApi::class)
class SupportLambdas(val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                val clazz = p1 as KClass<Any>
                val types = p2 as List<KType>
                // Only an empty module is searched, so serializers registered in a module are
                // never found for the type arguments.
                val serializers = EmptySerializersModule().serializersForParameters(types, true)!!
                clazz.parametrizedSerializerOrNull(serializers, ElementClassifierProvider(0, types))
            }
            1 -> {
                val clazz = p1 as KClass<Any>
                val types = p2 as List<KType>
                val serializers = EmptySerializersModule().serializersForParameters(types, true)!!
                val serializer = clazz.parametrizedSerializerOrNull(serializers, ElementClassifierProvider(1, types))
                // Same lookup as kind 0, but the result also accepts null values. It stays null
                // when the class has no parametrized serializer.
                if (serializer != null) (serializer as KSerializer<Any>).nullable else null
            }
            2 -> {
                val acc = p1 as String
                val element = p2 as CoroutineContext.Element
                // Fold step that joins elements with ", ". Starting from "", folding A then B
                // gives "A, B".
                if (acc.length == 0) element.toString() else "$acc, $element"
            }
            3 -> {
                // Fold step for adding contexts. Any element with the same key is dropped, and a
                // ContinuationInterceptor is moved to the outermost position. For example, folding
                // Name into [Job, Dispatcher] gives Combined(Combined(Job, Name), Dispatcher).
                val acc = p1 as CoroutineContext
                val element = p2 as CoroutineContext.Element
                var result: CoroutineContext = element
                val removed = acc.minusKey(element.key)
                // If acc held only an element with this key, the new element replaces it on its
                // own.
                if (removed !== EmptyCoroutineContext) {
                    val interceptor = removed[ContinuationInterceptor]
                    if (interceptor == null) {
                        result = CombinedContext(removed, element)
                    } else {
                        val left = removed.minusKey(ContinuationInterceptor)
                        // When the interceptor was the only remaining element, the new element is
                        // paired directly with it.
                        result = if (left === EmptyCoroutineContext) {
                            CombinedContext(element, interceptor)
                        } else {
                            CombinedContext(CombinedContext(left, element), interceptor)
                        }
                    }
                }
                result
            }
            // Kinds 4 to 17 pass both arguments to library helpers in the given order. Any kind
            // above 17 uses the SafeCollector branch.
            4 -> HttpRequestRetryConfig.g(p1 as HttpRetryModifyRequestContext, p2 as HttpRequestBuilder)
            5 -> BuildersKt.o(p1 as URLBuilder, p2 as URLBuilder)
            6 -> BuildersKt.p(p1 as URLBuilder, p2 as URLBuilder)
            7 -> ConnectionOptions.b(p1 as Pair<*, *>, p2 as Int)
            8 -> ConnectionOptions.Companion.b(p1 as Char, p2 as Int)
            9 -> ConnectionOptions.Companion.a(p1 as Char, p2 as Int)
            10 -> HttpParserKt.a(p1 as Char, p2 as Int)
            11 -> HttpParserKt.b(p1 as Char, p2 as Int)
            12 -> AsciiCharTree.Companion.b(p1 as CharSequence, p2 as Int)
            13 -> CharsKt.a(p1 as HttpMethod, p2 as Int)
            14 -> CoroutineContextKt.c(p1 as Boolean, p2 as CoroutineContext.Element)
            15 -> CoroutineContextKt.b(p1 as CoroutineContext, p2 as CoroutineContext.Element)
            16 -> ConcurrentWeakMap.a(p1, p2)
            17 -> ConcurrentWeakMap.b(p1, p2)
            else -> SafeCollector.a(p1 as Int, p2 as CoroutineContext.Element)
        }
    }
}
