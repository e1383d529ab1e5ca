package app.event.templates

import io.reactivex.rxjava3.functions.BiFunction

/**
 * Combines the search text with the connected flag, returning only the search text.
 */
internal class FirstOfPairCombiner : BiFunction<CharSequence, Boolean, CharSequence> {
    /**
     * The flag only acts as a trigger; its value is discarded.
     */
    override fun apply(result: CharSequence, refreshview: Boolean): CharSequence {
        return result
    }
}
