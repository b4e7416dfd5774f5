// Stand-in for kotlinx.serialization.SealedClassSerializer as serialization.SealedDescriptorBuilder
// reads it: the library keeps its serial-name-to-serializer map (serialName2Serializer) private.
// Only the members that file uses.
package serialization

import kotlinx.serialization.KSerializer
import kotlin.reflect.KClass

class SealedClassSerializer<T : Any>(
    val baseClass: KClass<T>,
    val serializersBySerialName: Map<String, KSerializer<out T>>,
)
