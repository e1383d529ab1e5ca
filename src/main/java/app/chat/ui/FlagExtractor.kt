/*
 * Rx function that returns the Boolean second value of a pair and ignores the first.
 */
package app.chat.ui

val FlagExtractor = io.reactivex.rxjava3.functions.Function<Pair<*, Boolean>, Boolean> {
    it.second
}
