/*
 * Serializes DateTimeUnit.MonthBased as a structure named "MonthBased" with one Int element,
 * months, at index 0. serialize writes that element. deserialize reads element indices until the
 * decoder reports it is done, then rebuilds the unit from the months value. A missing months field
 * raises MissingFieldException, and any other index raises SerializationException.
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

object MonthBasedSerializer : KSerializer<DateTimeUnit.MonthBased> {
    /**
     * The descriptor is built on first access. PUBLICATION mode lets racing threads each build
     * one, but all of them then use the single value that gets stored.
     */
    override val descriptor: SerialDescriptor by lazy(LazyThreadSafetyMode.PUBLICATION) { buildClassSerialDescriptor("MonthBased") { element<Int>("months") } }
    override fun serialize(encoder: Encoder, value: DateTimeUnit.MonthBased) = encoder.encodeStructure(descriptor) {
        encodeIntElement(descriptor, 0, value.months)
    }

    override fun deserialize(decoder: Decoder): DateTimeUnit.MonthBased {
        var months0: Int? = null
        decoder.decodeStructure(descriptor) {
            while (true) {
                when(val index = decodeElementIndex(descriptor)) {
                    // If months appears twice, the later value overwrites the earlier one.
                    0 -> months0 = decodeIntElement(descriptor, 0)
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw SerializationException("An unknown field for index $index")
                }
            }
        }
        return DateTimeUnit.MonthBased(months0 ?: throw MissingFieldException("months", descriptor.serialName))
    }
}
