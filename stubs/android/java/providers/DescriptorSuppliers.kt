// Stand-in for kotlinx-serialization-json's descriptor-supplier lambdas (`{ JsonPrimitiveSerializer.descriptor }`
// and the like, kinds 14-18: JsonPrimitive, JsonNull, JsonLiteral, JsonObject, JsonArray), merged by
// R8 into one class that app.config.InitBlocks (kind 9) builds. Never called.
package providers

import kotlinx.serialization.descriptors.SerialDescriptor

class DescriptorSuppliers(val kind: Int) : () -> SerialDescriptor {
    override fun invoke(): SerialDescriptor =
        throw UnsupportedOperationException("kotlinx-serialization-json's descriptor suppliers are not part of this build")
}
