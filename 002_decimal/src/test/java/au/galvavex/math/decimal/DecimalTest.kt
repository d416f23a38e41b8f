/*
 * Checks Decimal arithmetic, rounding and parsing, and adds kotlinx.serialization round trips. A
 * Decimal is written to JSON as a quoted string in canonical form, so 1.50 is written as "1.5".
 * Decoding parses that string. Text that cannot be parsed raises SerializationException, and the
 * message quotes the bad input.
 */
package au.galvavex.math.decimal

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertFalse
import kotlin.test.assertNull
import kotlin.test.assertTrue

class DecimalTest {
    private fun d(text: String): Decimal = Decimal.fromString(text)!!

    @Serializable
    data class Price(val amount: Decimal)

    @Test
    fun arithmeticDivisionAndRounding() {
        assertEquals("4", (d("1.25") + d("2.75")).toString())
        assertEquals("-1.5", (d("1.25") - d("2.75")).toString())
        assertEquals("3.4375", (d("1.25") * d("2.75")).toString())
        assertEquals("-1", (d("-7") % Decimal(2)).toString())
        assertEquals("0.6666666667", (Decimal(2) / Decimal(3)).toString())
        assertFailsWith<ArithmeticException> { Decimal(1) / Decimal.zero }
        assertEquals("0.66", Decimal(2).divideRounded(Decimal(3), 2, Rounding.Down).toString())
        /**
         * 0.5 × 0.5 = 0.25 is an exact tie at one place: HalfEven gives 0.2 and HalfUp gives 0.3.
         */
        assertEquals("0.2", d("0.5").multiplyRounded(d("0.5"), 1, Rounding.HalfEven).toString())
        assertEquals("0.3", d("0.5").multiplyRounded(d("0.5"), 1, Rounding.HalfUp).toString())
        /**
         * Up rounds away from zero, so -2.5 becomes -3, while Down gives -2.
         */
        assertEquals("-3", d("-2.5").rounded(0, Rounding.Up).toString())
        assertEquals("-2", d("-2.5").rounded(0, Rounding.Down).toString())
    }

    @Test
    fun createsAndConverts() {
        assertEquals("1.5", d("1.50").toString())
        assertEquals("1000", d("1E3").toString())
        assertNull(Decimal.fromString("1.2.3"))
        assertNull(Decimal.fromString(""))
        assertTrue(d("1.50").equals(d("1.5")))
        // Here isNegative is called as a function, not read as a property.
        assertTrue(d("-0.1").isNegative())
        assertFalse(Decimal.zero.isNegative())
        assertEquals("-1.5", d("1.5").inverted().toString())
        assertEquals("-2", d("-2.7").truncate().toString())
        assertFailsWith<NumberFormatException> { d("1.5").toULong() }
    }

    @Test
    fun serializesAsJsonString() {
        // The value is written as a JSON string, not a number, so the exact digits stay in the
        // text.
        assertEquals("\"1.5\"", Json.encodeToString(d("1.50")))
        // Decoding accepts input that is not canonical, such as "2.50", and the result equals 2.5.
        assertEquals(d("2.5"), Json.decodeFromString<Decimal>("\"2.50\""))
        val price = Price(d("10.25"))
        val json = Json.encodeToString(price)
        assertEquals("{\"amount\":\"10.25\"}", json)
        assertEquals(price, Json.decodeFromString<Price>(json))
        val error = assertFailsWith<SerializationException> {
            Json.decodeFromString<Decimal>("\"abc\"")
        }
        // The error message must contain the rejected input wrapped in single quotes.
        assertTrue("'abc'" in error.message!!)
    }
}
