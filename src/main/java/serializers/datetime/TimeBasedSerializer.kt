/*
 * Serializes DateTimeUnit.TimeBased as a one-element structure named "TimeBased" whose only field,
 * nanoseconds, sits at index 0 as a Long. Decoding reads element indices until DECODE_DONE and
 * then builds the unit from the last nanoseconds value read.
 */
package serializers.datetime

import kotlinx.datetime.DateTimeUnit
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

object TimeBasedSerializer : KSerializer<DateTimeUnit.TimeBased> {
    /**
     * Because the lazy mode is PUBLICATION, a race may build the descriptor more than once, but
     * every caller gets the one instance that was stored first.
     */
    override val descriptor: SerialDescriptor by lazy(LazyThreadSafetyMode.PUBLICATION) { buildClassSerialDescriptor("TimeBased") { element<Long>("nanoseconds") } }
    override fun serialize(encoder: Encoder, value: DateTimeUnit.TimeBased) = encoder.encodeStructure(descriptor) {
        encodeLongElement(descriptor, 0, value.nanoseconds)
    }

    override fun deserialize(decoder: Decoder): DateTimeUnit.TimeBased {
        var nanoseconds0: Long? = null
        decoder.decodeStructure(descriptor) {
            while (true) {
                when(val index = decodeElementIndex(descriptor)) {
                    0 -> nanoseconds0 = decodeLongElement(descriptor, 0)
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw SerializationException("An unknown field for index $index")
                }
            }
        }
        // If nanoseconds is absent, this raises MissingFieldException naming the field and
        // "TimeBased". Unknown indices have already failed inside the loop.
        return DateTimeUnit.TimeBased(nanoseconds0 ?: throw MissingFieldException("nanoseconds", descriptor.serialName))
    }
}
