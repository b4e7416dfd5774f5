@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

// Stand-in for the kotlinx.serialization lambda that builds PolymorphicSerializer's descriptor
// (R8 merged it with other Function0 bodies into a class picked by kind; serialization.PolymorphicSerializer
// uses kind 2 with itself as the argument, the only kind this tree constructs). withContext is
// internal to kotlinx.serialization, hence the suppression.
package lambdas

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.withContext
import kotlinx.serialization.internal.AbstractPolymorphicSerializer

@OptIn(InternalSerializationApi::class)
class LazyFactories(val kind: Int, val serializer: AbstractPolymorphicSerializer<*>) : () -> Any? {
    override fun invoke(): Any? {
        val baseClass = serializer.baseClass
        return buildSerialDescriptor("kotlinx.serialization.Polymorphic", PolymorphicKind.OPEN) {
            element("type", String.serializer().descriptor)
            element(
                "value",
                buildSerialDescriptor("kotlinx.serialization.Polymorphic<${baseClass.simpleName}>", SerialKind.CONTEXTUAL)
            )
        }.withContext(baseClass)
    }
}
