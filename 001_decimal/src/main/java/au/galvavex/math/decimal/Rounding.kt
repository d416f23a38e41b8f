package au.galvavex.math.decimal

/**
 * Platform-neutral choice of rounding. platformRounding maps each constant to the matching
 * java.math.RoundingMode. Rounding only happens where a caller passes a scale, or in the div
 * operator, which always uses HalfUp at 10 places.
 */
public enum class Rounding {
  /**
   * Rounds away from zero.
   *
   *
   * Always increments the digit prior to a non-zero discarded fraction.
   * Note that this rounding mode never decreases the magnitude of the
   * calculated value.
   */
  Up,

  /**
   * Rounds towards zero.
   *
   *
   * Never increments the digit prior to a discarded fraction (i.e.,
   * truncates). Note that this rounding mode never increases the
   * magnitude of the calculated value.
   */
  Down,

  /**
   * Rounds towards "nearest neighbor" unless both neighbours are equidistant,
   * in which case round up.
   *
   *
   * Behaves as for [Up] if the discarded
   * fraction is &ge; 0.5; otherwise, behaves as for
   * [Down].  Note that this is the rounding mode that most of us were
   * taught in grade school.
   */
  HalfUp,

  /**
   * Rounds towards "nearest neighbor" unless both neighbours are equidistant,
   * in which case, round towards the even neighbor.
   *
   *
   * Behaves as for [HalfUp] if the digit to the left of the
   * discarded fraction is odd; behaves as half-down rounding
   * if it's even.  Note that this is the rounding mode that statistically
   * minimizes cumulative error when applied repeatedly over a sequence of
   * calculations.  It is sometimes known as "Banker's rounding."
   */
  HalfEven,
}
