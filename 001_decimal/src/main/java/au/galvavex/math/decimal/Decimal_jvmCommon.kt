/*
 * Maps Rounding one-to-one onto java.math.RoundingMode, so Decimal's rounding methods can pass it
 * to BigDecimal.
 */
package au.galvavex.math.decimal

import java.math.RoundingMode

internal fun platformRounding(rounding: Rounding): RoundingMode = when (rounding) {
  Rounding.Up -> RoundingMode.UP
  Rounding.Down -> RoundingMode.DOWN
  Rounding.HalfUp -> RoundingMode.HALF_UP
  Rounding.HalfEven -> RoundingMode.HALF_EVEN
}
