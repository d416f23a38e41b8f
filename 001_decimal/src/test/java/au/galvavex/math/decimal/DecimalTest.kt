/*
 * Checks Decimal's value rules through its public API alone. Results are checked as printed text
 * in canonical form, which has no trailing zeros and no exponent. The checks cover plain division
 * at ten places, each Rounding mode on the same set of ties, parsing and conversions, and how
 * Percent prints. Every value is built through d, so text that fails to parse stops the test with
 * a NullPointerException instead of an assertion message.
 */
package au.galvavex.math.decimal

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertFalse
import kotlin.test.assertNotEquals
import kotlin.test.assertNull
import kotlin.test.assertTrue

class DecimalTest {
  /**
   * The !! turns a null parse into an exception, so checks that expect null call
   * Decimal.fromString directly.
   */
  private fun d(text: String): Decimal = Decimal.fromString(text)!!

  @Test
  fun arithmeticIsExactAndCanonical() {
    assertEquals("4", (d("1.25") + d("2.75")).toString())
    assertEquals("-1.5", (d("1.25") - d("2.75")).toString())
    assertEquals("3.4375", (d("1.25") * d("2.75")).toString())
    // The remainder is expected to keep the dividend's sign: -7 = -3 × 2 - 1, so the result is -1,
    // not 1.
    assertEquals("-1", (d("-7") % Decimal(2)).toString())
    assertTrue(d("0.1") < d("0.10001"))
    assertEquals(0, d("2.0").compareTo(Decimal(2)))
    // Equality ignores scale, so 1.5 and 1.50 are equal and must also hash alike.
    assertEquals(d("1.5"), d("1.50"))
    assertEquals(d("1.5").hashCode(), d("1.50").hashCode())
    // Whole-number zeros must print in full, not in exponent form.
    assertEquals("100", Decimal(100).toString())
  }

  @Test
  fun divisionRoundsToTenPlacesHalfUp() {
    // 1/3 has 3 as its eleventh digit, so it stays 0.3333333333; 2/3 has 6 there, so its tenth
    // digit rounds up to 7.
    assertEquals("0.3333333333", (Decimal(1) / Decimal(3)).toString())
    assertEquals("0.6666666667", (Decimal(2) / Decimal(3)).toString())
    assertEquals("0.66", Decimal(2).divideRounded(Decimal(3), 2, Rounding.Down).toString())
    assertFailsWith<ArithmeticException> { Decimal(1) / Decimal.zero }
  }

  @Test
  fun roundingFollowsEachMode() {
    // Each list lines up with 2.5, 2.4, 3.5 and -2.5 rounded to 0 places, then 0.5 × 0.5 = 0.25
    // rounded to 1 place. Up and Down act on the magnitude, so -2.5 becomes -3 and -2. HalfEven
    // sends 2.5 to 2, 3.5 to 4 and 0.25 to 0.2.
    val expected = mapOf(
      Rounding.Up to listOf("3", "3", "4", "-3", "0.3"),
      Rounding.Down to listOf("2", "2", "3", "-2", "0.2"),
      Rounding.HalfUp to listOf("3", "2", "4", "-3", "0.3"),
      Rounding.HalfEven to listOf("2", "2", "4", "-2", "0.2"),
    )
    for ((rounding, results) in expected) {
      val rounded = listOf("2.5", "2.4", "3.5", "-2.5").map { d(it).rounded(0, rounding).toString() }
      val product = d("0.5").multiplyRounded(d("0.5"), 1, rounding).toString()
      // The mode's name becomes the failure message, so a failure shows which mode broke.
      assertEquals(results, rounded + product, rounding.name)
    }
  }

  @Test
  fun createsAndConverts() {
    assertEquals("1.5", d("1.50").toString())
    // Exponent input is accepted and printed out in full.
    assertEquals("1000", d("1E3").toString())
    assertNull(Decimal.fromString("1.2.3"))
    assertNull(Decimal.fromString(""))
    // ULong.MAX_VALUE lies beyond Long's range, so this checks unsigned values both ways.
    assertEquals("18446744073709551615", Decimal(ULong.MAX_VALUE).toString())
    assertEquals(ULong.MAX_VALUE, Decimal(ULong.MAX_VALUE).toULong())
    // toULong throws for fractions and negatives instead of truncating or wrapping.
    assertFailsWith<NumberFormatException> { d("1.5").toULong() }
    assertFailsWith<NumberFormatException> { d("-1").toULong() }
    assertEquals("1.23", Decimal(123).movePointLeft(2).toString())
    assertEquals("12300", d("1.23").movePointRight(4).toString())
    assertEquals("-1.5", d("1.5").inverted().toString())
    assertTrue(d("-0.1").isNegative)
    assertFalse(Decimal.zero.isNegative)
    // truncate cuts toward zero, so -2.7 becomes -2, not -3.
    assertEquals("-2", d("-2.7").truncate().toString())
    val truncated = d("100.5").truncate()
    // The truncated value must match Decimal(100) in both equals and hashCode, whatever scale
    // truncation leaves behind.
    assertEquals(Decimal(100), truncated)
    assertEquals(Decimal(100).hashCode(), truncated.hashCode())
    assertEquals(0.25, d("0.25").toDouble())
  }

  @Test
  fun percentPrintsPercentagePoints() {
    // Percent prints percentage points, followed by a space and then %.
    assertEquals("25 %", Percent.fromPercentagePoints(Decimal(25)).toString())
    val named = listOf(Percent.One, Percent.Ten, Percent.OneHundred)
    assertEquals(listOf("1 %", "10 %", "100 %"), named.map { it.toString() })
    assertEquals(Percent.OneHundred, Percent.fromPercentagePoints(Decimal(100)))
    assertNotEquals(Percent.One, Percent.Ten)
  }
}
