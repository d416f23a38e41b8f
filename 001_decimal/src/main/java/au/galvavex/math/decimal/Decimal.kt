/*
 * Wraps BigDecimal as a value class whose values are kept with trailing zeros stripped. The public
 * constructors and factories strip zeros before use, and every arithmetic result is stripped the
 * same way. Plus, minus, times and rem are exact. Div and the rounding methods set a scale using a
 * Rounding that platformRounding translates to a RoundingMode.
 */
package au.galvavex.math.decimal

import java.math.BigDecimal
import java.math.RoundingMode

/** High precision Decimal type with 10 HalfUp rounded places. */
@JvmInline
public value class Decimal private constructor(
  public val value: BigDecimal,
) : Comparable<Decimal> {

  /**
   * Stripping turns 100 into 1E+2 (scale -2), which toString still prints as 100 via
   * toPlainString.
   */
  public constructor(integer: Int) : this(BigDecimal(integer).stripTrailingZeros())

  /**
   * Goes through the decimal string so ULong values above Long.MAX_VALUE keep their full
   * magnitude.
   */
  public constructor(unsignedLong: ULong) : this(BigDecimal(unsignedLong.toString()).stripTrailingZeros())

  override operator fun compareTo(other: Decimal): Int = value.compareTo(other.value)

  public operator fun plus(other: Decimal): Decimal = Decimal(value.add(other.value).stripTrailingZeros())

  public operator fun minus(other: Decimal): Decimal = Decimal(value.subtract(other.value).stripTrailingZeros())

  public operator fun times(other: Decimal): Decimal = Decimal(value.multiply(other.value).stripTrailingZeros())

  /**
   * The product is exact before setScale, e.g. 1.25 × 3 = 3.75 at scale 1 HalfUp gives 3.8.
   */
  public fun multiplyRounded(
    other: Decimal,
    scale: Short,
    rounding: Rounding,
  ): Decimal = Decimal(
    value.multiply(other.value)
      .setScale(scale.toInt(), platformRounding(rounding))
      .stripTrailingZeros(),
  )

  /**
   * A fixed scale of 10 with HalfUp lets 1/3 give 0.3333333333, where an exact BigDecimal divide
   * would throw; dividing by zero still throws ArithmeticException.
   */
  public operator fun div(other: Decimal): Decimal =
    divideRounded(other, GeneralDecimalRoundingScale.toShort(), Rounding.HalfUp)

  public fun divideRounded(
    other: Decimal,
    scale: Short,
    rounding: Rounding,
  ): Decimal = Decimal(
    value.divide(other.value, scale.toInt(), platformRounding(rounding)).stripTrailingZeros(),
  )

  /**
   * The sign follows the dividend: -7 rem 3 is -1.
   */
  public operator fun rem(other: Decimal): Decimal =
    Decimal(value.remainder(other.value).stripTrailingZeros())

  /**
   * For example 2.345 at scale 2 with HalfEven gives 2.34, because the kept digit 4 is even.
   */
  public fun rounded(
    scale: Short,
    rounding: Rounding,
  ): Decimal = Decimal(
    value.setScale(scale.toInt(), platformRounding(rounding)).stripTrailingZeros(),
  )

  /**
   * For example 25 moved left two places is 0.25.
   */
  public fun movePointLeft(places: Int): Decimal = Decimal(value.movePointLeft(places).stripTrailingZeros())

  public fun movePointRight(places: Int): Decimal = Decimal(value.movePointRight(places).stripTrailingZeros())

  public val isNegative: Boolean inline get() = value < BigDecimal.ZERO

  /**
   * Negating a value without trailing zeros leaves none, so no strip is needed.
   */
  public fun inverted(): Decimal = Decimal(value.negate())

  override fun toString(): String = value.toPlainString()

  /** Drops the fractional part, rounding towards zero. */
  public fun truncate(): Decimal = Decimal(value.setScale(0, RoundingMode.DOWN).stripTrailingZeros())

  /**
   * Parses the plain string, so negative or fractional values such as 1.5 throw
   * NumberFormatException.
   */
  public fun toULong(): ULong = toString().toULong()

  public fun toDouble(): Double = value.toDouble()

  /**
   * compareTo ignores scale, so 2.0 and 2 are equal here.
   */
  override fun equals(other: Any?): Boolean {
    if (other !is Decimal) return false
    return value.compareTo(other.value) == 0
  }

  override fun hashCode(): Int = value.hashCode()

  public companion object {

    // Any parse failure, such as "abc", gives null instead of throwing.
    public fun fromString(string: String): Decimal? = try {
      Decimal(BigDecimal(string).stripTrailingZeros())
    } catch (t: Throwable) {
      null
    }

    public fun from(decimal: BigDecimal): Decimal = Decimal(decimal.stripTrailingZeros())
    public fun from(integer: Int): Decimal = Decimal(BigDecimal(integer).stripTrailingZeros())

    // Each access builds a new instance.
    public val zero: Decimal get() = Decimal(BigDecimal.ZERO)
    public val one: Decimal get() = Decimal(BigDecimal.ONE)
    public val negativeOne: Decimal get() = Decimal(BigDecimal.valueOf(-1))
  }
}
