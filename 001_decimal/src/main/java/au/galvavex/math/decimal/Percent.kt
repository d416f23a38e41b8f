/*
 * Holds a percentage as a fraction in a Decimal, so 25 % is stored as 0.25. Display shifts the
 * point right by two, and the constants shift it left.
 */
package au.galvavex.math.decimal

@JvmInline
public value class Percent(
  public val decimal: Decimal,
) {

  /**
   * For example 0.25 becomes "25 %".
   */
  public fun toIsoString(): String = decimal.movePointRight(2).toString() + " %"

  override fun toString(): String = toIsoString()

  override fun hashCode(): Int = decimal.hashCode()

  override fun equals(other: Any?): Boolean {
    if (other !is Percent) return false
    return decimal == other.decimal
  }

  public companion object {

    public val Zero: Percent = Percent(Decimal.zero)
    /**
     * One moved left two places is 0.01, which is 1 %.
     */
    public val One: Percent = Percent(Decimal.one.movePointLeft(2))
    public val Ten: Percent = Percent(Decimal.one.movePointLeft(1))
    /**
     * 100 % is the fraction 1.
     */
    public val OneHundred: Percent = Percent(Decimal.one)

    /** Converts percentage points (e.g. 25 for 25 %) into a fraction. */
    public fun fromPercentagePoints(value: Decimal): Percent =
      Percent(value.movePointLeft(2))
  }
}
