/*
 * Runs one of many two-argument callbacks, picked by the kind fixed at construction. Kinds 0 and 1
 * build serializers for generic classes from their type arguments. Kinds 2, 3, 14, 15 and the
 * default are fold steps over coroutine context elements, with p1 the accumulator and p2 the
 * element. The rest edit URL protocols, index into strings, test characters or pair two values
 * into an entry.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package serialization

import io.ktor.client.plugins.HttpRequestRetryConfig
import io.ktor.client.plugins.HttpRetryModifyRequestContext
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HttpMethod
import io.ktor.http.URLBuilder
import io.ktor.http.URLProtocol
import io.ktor.http.cio.ConnectionOptions
import io.ktor.http.cio.internals.AsciiCharTree
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.coroutines.CopyableThreadContextElement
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
                // The `!!` makes a null result from serializersForParameters fail here rather than
                // pass on.
                val serializers = EmptySerializersModule().serializersForParameters(types, true)!!
                clazz.parametrizedSerializerOrNull(serializers, ElementClassifierProvider(0, types))
            }
            1 -> {
                val clazz = p1 as KClass<Any>
                val types = p2 as List<KType>
                val serializers = EmptySerializersModule().serializersForParameters(types, true)!!
                val serializer = clazz.parametrizedSerializerOrNull(serializers, ElementClassifierProvider(1, types))
                // A null lookup stays null, and a found serializer is made to accept null values.
                if (serializer != null) (serializer as KSerializer<Any>).nullable else null
            }
            2 -> {
                val acc = p1 as String
                val element = p2 as CoroutineContext.Element
                // Joins element names with ", ": folding from "" over A then B gives "A", then "A,
                // B".
                if (acc.length == 0) element.toString() else "$acc, $element"
            }
            3 -> {
                val acc = p1 as CoroutineContext
                val element = p2 as CoroutineContext.Element
                var result: CoroutineContext = element
                // Removing the element's own key first means a new element replaces an old one
                // with the same key.
                val removed = acc.minusKey(element.key)
                if (removed !== EmptyCoroutineContext) {
                    // The interceptor is kept as the last element. For example, with acc [Job,
                    // Dispatcher] and element Name, left is Job and the result is ((Job, Name),
                    // Dispatcher).
                    val interceptor = removed[ContinuationInterceptor]
                    if (interceptor == null) {
                        result = CombinedContext(removed, element)
                    } else {
                        val left = removed.minusKey(ContinuationInterceptor)
                        result = if (left === EmptyCoroutineContext) {
                            CombinedContext(element, interceptor)
                        } else {
                            CombinedContext(CombinedContext(left, element), interceptor)
                        }
                    }
                }
                result
            }
            // Kinds 4 to 17 are the bodies of library lambdas (Ktor, kotlinx.coroutines). Any kind
            // above 17 is SafeCollector's context size count.
            4 -> Unit
            // URLProtocol.WS has default port 80, so any earlier port is overwritten. Kind 6
            // changes only the protocol and keeps the port.
            5 -> (p1 as URLBuilder).let { it.protocol = URLProtocol.WS; it.port = it.protocol.defaultPort }
            6 -> (p1 as URLBuilder).let { it.protocol = URLProtocol.WS }
            7 -> ((p1 as Pair<*, *>).first as String)[p2 as Int]
            8 -> false
            9 -> false
            10 -> (p1 as Char) == ' '
            11 -> (p1 as Char) == ' '
            12 -> (p1 as CharSequence)[p2 as Int]
            // Reads one character of the method's name: GET at index 1 gives 'E'.
            13 -> (p1 as HttpMethod).value[p2 as Int]
            // OR-fold that turns true once any element is a CopyableThreadContextElement and stays
            // true.
            14 -> (p1 as Boolean) || p2 is CopyableThreadContextElement<*>
            // Copyable elements are added through copyForChild(), so the result holds their
            // copies. All other elements are added unchanged.
            15 -> if (p2 is CopyableThreadContextElement<*>) (p1 as CoroutineContext) + p2.copyForChild() else (p1 as CoroutineContext) + (p2 as CoroutineContext.Element)
            16 -> p1
            17 -> java.util.AbstractMap.SimpleImmutableEntry(p1, p2) // ConcurrentWeakMap's Entry is not reachable outside its package
            else -> (p1 as Int) + 1
        }
    }
}
