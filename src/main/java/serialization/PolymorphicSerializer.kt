/*
 * Gives a base class a polymorphic serializer whose descriptor comes from LazyFactories(2, this).
 * It is built on first read, and encoding and decoding are inherited from
 * AbstractPolymorphicSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package serialization

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.AbstractPolymorphicSerializer
import lambdas.LazyFactories
import kotlin.reflect.KClass

@OptIn(InternalSerializationApi::class)
public class PolymorphicSerializer<T : Any>(baseClass: KClass<T>) :
    AbstractPolymorphicSerializer<T>() {
    override val baseClass: KClass<T> = baseClass

    // The descriptor is built on first access.
    public val lazyDescriptor: Lazy<Any?> = lazy(LazyThreadSafetyMode.PUBLICATION, LazyFactories(2, this))

    /**
     * In PUBLICATION mode, racing threads may each run the factory, but all of them read the first
     * value stored. A result that is not a SerialDescriptor throws ClassCastException here.
     */
    override val descriptor: SerialDescriptor
        get() = lazyDescriptor.value as SerialDescriptor

    override fun toString(): String = "kotlinx.serialization.PolymorphicSerializer" + "(baseClass: $baseClass)"
}
