package au.galvavex.math.decimal

import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.serialization.Serializable

/**
 * Represents a decimal number with value semantics and canonical serialization.
 *
 * [Decimal] is designed to behave like a stable, hashable identity:
 * - It has **canonical numeric formatting** (e.g. `1.0 == 1`, both serialize to `"1"`).
 * - Equality and comparison ignore scale.
 * - Serialization is supported via `kotlinx.serialization` using a string format.
 *
 * Internally, [Decimal] wraps [BigDecimal] and normalizes representations
 * (trailing zeros stripped).
 *
 * Arithmetic operators:
 * - `+`, `-`, `*`, `%` do **not** round.
 * - `/` rounds to 10 fractional digits using [Rounding.HalfUp]; use [divideRounded]
 *   for an explicit scale and rounding mode.
 */
@JvmInline
@Serializable(with = DecimalAsStringSerializer::class)
value class Decimal private constructor(val value: BigDecimal) : Comparable<Decimal> {

    /**
     * Every construction path strips trailing zeros, so equal numbers share one representation,
     * for example 1.50 and 1.5.
     */
    constructor(int: Int) : this(BigDecimal(int).stripTrailingZeros())

    // Interprets the bits as an unsigned value.
    constructor(uLong: ULong) : this(BigDecimal(uLong.toString()).stripTrailingZeros())

    operator fun plus(other: Decimal): Decimal =
        Decimal(value.add(other.value).stripTrailingZeros())

    operator fun minus(other: Decimal): Decimal =
        Decimal(value.subtract(other.value).stripTrailingZeros())

    operator fun times(other: Decimal): Decimal =
        Decimal(value.multiply(other.value).stripTrailingZeros())

    /**
     * Quotients round to 10 fractional digits, so 1 / 3 gives 0.3333333333. A zero divisor throws
     * ArithmeticException.
     */
    operator fun div(other: Decimal): Decimal =
        divideRounded(other, 10, Rounding.HalfUp)

    /**
     * The sign follows the dividend, so -7 % 2 gives -1.
     */
    operator fun rem(other: Decimal): Decimal =
        Decimal(value.remainder(other.value).stripTrailingZeros())

    override fun compareTo(other: Decimal): Int =
        value.compareTo(other.value)

    /**
     * Moving 123 left by 2 places gives 1.23.
     */
    fun movePointLeft(places: Int): Decimal =
        Decimal(value.movePointLeft(places).stripTrailingZeros())

    fun movePointRight(places: Int): Decimal =
        Decimal(value.movePointRight(places).stripTrailingZeros())

    fun isNegative(): Boolean =
        value < BigDecimal.ZERO

    /**
     * Negation keeps the scale of an already stripped value, so no further normalisation is
     * needed.
     */
    fun inverted(): Decimal =
        Decimal(value.negate())

    /**
     * Stripping can leave a negative scale, for example 100 held as 1E+2. The plain form still
     * prints "100", never exponent notation.
     */
    override fun toString(): String =
        value.toPlainString()

    /**
     * Rounds toward zero, so -2.7 becomes -2.
     */
    fun truncate(): Decimal =
        Decimal(value.setScale(0, RoundingMode.DOWN).stripTrailingZeros())

    /**
     * Throws NumberFormatException for negative or fractional values, and for values above
     * ULong.MAX_VALUE.
     */
    fun toULong(): ULong =
        toString().toULong()

    fun toDouble(): Double =
        value.toDouble()

    /**
     * Multiplies two [Decimal] values and rounds the result.
     *
     * The raw product is computed first, then explicitly rounded to the requested [scale].
     *
     * @param other The multiplier
     * @param scale The number of fractional digits in the result
     * @param rounding The rounding mode to apply
     */
    fun multiplyRounded(
        other: Decimal,
        scale: Short,
        rounding: Rounding
    ): Decimal = Decimal(
        value.multiply(other.value)
            .setScale(
                scale.toInt(),
                platformRounding(rounding)
            )
            .stripTrailingZeros()
    )

    /**
     * Divides two [Decimal] values and rounds the result.
     *
     * Division is performed with a finite precision where **[scale] and
     * [rounding] are mandatory**.
     *
     * @param other The divisor must not be zero
     * @param scale The number of fractional digits in the result
     * @param rounding The rounding mode to apply
     */
    fun divideRounded(
        other: Decimal,
        scale: Short,
        rounding: Rounding
    ): Decimal = Decimal(
        value.divide(
            other.value,
            scale.toInt(),
            platformRounding(rounding)
        ).stripTrailingZeros()
    )

    fun rounded(
        scale: Short,
        rounding: Rounding
    ): Decimal = Decimal(
        value.setScale(
            scale.toInt(),
            platformRounding(rounding)
        ).stripTrailingZeros()
    )

    /**
     * The comparison ignores scale, so 1.0 equals 1.
     */
    fun equals(other: Decimal): Boolean =
        value.compareTo(other.value) == 0

    /**
     * The hash depends on scale, which is consistent only because every value is stored stripped.
     */
    override fun hashCode(): Int =
        value.hashCode()

    companion object {
        val zero: Decimal
            get() = Decimal(BigDecimal.ZERO)

        val one: Decimal
            get() = Decimal(BigDecimal.ONE)

        val negativeOne: Decimal
            get() = Decimal(BigDecimal.valueOf(-1))

        fun fromString(string: String): Decimal? =
            try {
                // Accepts exponent forms such as "1E3", which is stored as 1000.
                Decimal(BigDecimal(string).stripTrailingZeros())
            } catch (e: Throwable) {
                // Any parse failure, including blank or malformed text, yields null rather than
                // throwing.
                null
            }

        fun from(decimal: BigDecimal): Decimal =
            Decimal(decimal.stripTrailingZeros())

        fun from(integer: Int): Decimal =
            Decimal(BigDecimal(integer).stripTrailingZeros())
    }
}
