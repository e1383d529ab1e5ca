/*
 * Tick 0 flattens every bar but 9, and by tick 9 none are flat.
 */
package app.call.presenter.factory

val RightRangeBarPredicate: (Int, Int) -> Boolean = { o, i -> i > o + 9 || 9 - o > i }
