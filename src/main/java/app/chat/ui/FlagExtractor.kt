package app.chat.ui

/**
 * Returns only the Boolean half of a pair and ignores the first element.
 */
val FlagExtractor = q1.a.h.e.n<Pair<*, Boolean>, Boolean> {
    it.second
}
