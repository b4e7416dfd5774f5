/*
 * Serializes a kotlinx-datetime TimeZone as its id string and restores it with TimeZone.of, so a
 * round trip works only when TimeZone.of can resolve that id.
 */
package serializers.datetime

import kotlinx.datetime.TimeZone
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object TimeZoneSerializer : KSerializer<TimeZone> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("kotlinx.datetime.TimeZone", PrimitiveKind.STRING)
    override fun serialize(encoder: Encoder, value: TimeZone) = encoder.encodeString(value.id)
    /**
     * If TimeZone.of cannot resolve the id, it throws instead of returning a zone.
     */
    override fun deserialize(decoder: Decoder): TimeZone = TimeZone.of(decoder.decodeString())
}
