@file:JvmName("DecimalKt")

package au.galvavex.math.decimal

/** Default precision scale is 10, with [Rounding.HalfUp] */
public const val GeneralDecimalRoundingScale: Int = 10
