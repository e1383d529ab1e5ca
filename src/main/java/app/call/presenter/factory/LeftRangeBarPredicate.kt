/*
 * Tick o flattens bars i <= o and i >= 18 - o, so tick 9 flattens all of them.
 */
package app.call.presenter.factory

val LeftRangeBarPredicate: (Int, Int) -> Boolean = { o, i -> i <= o || (18 - o) <= i }
