/*
 * Reports required serial fields that were absent while decoding. The secondary constructor wraps
 * a single field name in a list and builds the message from it and the type's serial name.
 */
package serialization

import kotlinx.serialization.SerializationException

public class MissingFieldException(
    public val missingFields: List<String>,
    message: String,
    cause: MissingFieldException?
) : SerializationException(message, cause) {
    public constructor(missingField: String, serialName: String) : this(
        missingFields = listOf(missingField),
        "Field '$missingField' is required for type with serial name '$serialName', but it was missing",
        cause = null
    )

}
