/*
 * Builds a sealed serializer's descriptor in two levels. An instance of kind 0 adds a "type"
 * string and a "value" element, and the value's contextual descriptor is filled by a second
 * instance of kind 1 that lists each subclass under its serial name.
 */
package serialization

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

/**
 * Descriptor builder for a sealed serializer: kind 0 adds the "type" and "value" elements,
 * any other kind adds one element per registered subclass serializer.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
class SealedDescriptorBuilder(
    val serializer: SealedClassSerializer<*>,
    val kind: Int
) : (ClassSerialDescriptorBuilder) -> Unit {
    override fun invoke(builder: ClassSerialDescriptorBuilder) {
        when (kind) {
            0 -> {
                builder.element("type", String.serializer().descriptor)
                val serializer = this.serializer
                // The nested name embeds the base class's simple name, so a base class Shape gives
                // "kotlinx.serialization.Sealed<Shape>". A class without a simple name gives
                // "Sealed<null>".
                builder.element(
                    "value",
                    buildSerialDescriptor(
                        "kotlinx.serialization.Sealed<" + serializer.baseClass.simpleName + ">",
                        SerialKind.CONTEXTUAL,
                        builder = SealedDescriptorBuilder(serializer, 1)
                    )
                )
                // Replaces any annotations set on the builder with an empty list.
                builder.annotations = emptyList()
            }
            else -> {
                // Iteration order of the map fixes each subclass's element index, and an empty map
                // yields a value descriptor with no elements.
                for ((className, subSerializer) in serializer.serializersBySerialName) {
                    builder.element(className, subSerializer.descriptor)
                }
            }
        }
    }
}
