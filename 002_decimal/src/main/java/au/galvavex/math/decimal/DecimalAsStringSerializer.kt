/*
 * Serializes Decimal as a string primitive: serialize writes the Decimal's plain-string form, and
 * deserialize parses text with Decimal.fromString, turning its null result into a
 * SerializationException.
 */
package au.galvavex.math.decimal

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object DecimalAsStringSerializer : KSerializer<Decimal> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(
            "au.galvavex.math.decimal.Decimal",
            PrimitiveKind.STRING
        )

    override fun serialize(encoder: Encoder, value: Decimal) {
        // Plain form never uses exponent notation, so 1000, stored stripped as 1E+3, is written as
        // "1000".
        encoder.encodeString(value.toString())
    }

    override fun deserialize(decoder: Decoder): Decimal {
        val str = decoder.decodeString()
        return Decimal.fromString(str)
            ?: throw SerializationException("Invalid Decimal string: '$str'")
    }
}
