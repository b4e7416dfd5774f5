// Stand-in for the kotlinx.serialization lambda `{ types[0].classifier }` that its SerializersCache
// passes to parametrizedSerializerOrNull (R8 merged its copies into one class with a kind, 0 for the
// plain cache and 1 for the nullable one; both bodies are the same). Used by serialization.SupportLambdas.
package serialization

import kotlin.reflect.KClassifier
import kotlin.reflect.KType

class ElementClassifierProvider(val kind: Int, val types: List<KType>) : () -> KClassifier? {
    override fun invoke(): KClassifier? = types[0].classifier
}
