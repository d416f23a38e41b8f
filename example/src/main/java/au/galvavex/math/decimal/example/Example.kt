/*
 * Command-line demo: parses each argument as a Decimal, and reports and drops any that fail. It
 * then prints the sum, the mean at plain division precision and at two places with HalfEven, and
 * round-trips the list through JSON.
 */
package au.galvavex.math.decimal.example

import au.galvavex.math.decimal.Decimal
import au.galvavex.math.decimal.Rounding
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/** Reads the amounts given as arguments, then prints their sum, their mean and their JSON. */
fun main(args: Array<String>) {
    // mapNotNull drops each failed parse, and also prints a notice for it first.
    val amounts = args.mapNotNull { arg ->
        Decimal.fromString(arg).also { if (it == null) println("Not an amount: $arg") }
    }
    // This early return also keeps the count from being zero, which would make the division below
    // throw ArithmeticException.
    if (amounts.isEmpty()) return println("Give amounts as arguments, such as: 10.25 3 0.5")
    val sum = amounts.fold(Decimal.zero) { total, amount -> total + amount }
    val count = Decimal(amounts.size)
    println("Sum: $sum")
    println("Mean: ${sum / count}")
    println("Mean to 2 places, HalfEven: ${sum.divideRounded(count, 2, Rounding.HalfEven)}")
    val json = Json.encodeToString(amounts)
    println("As JSON: $json")
    println("Read back: ${Json.decodeFromString<List<Decimal>>(json)}")
}
