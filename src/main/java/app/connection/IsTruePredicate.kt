/*
 * Passes a Boolean through unchanged, so a filter keeps only true values.
 */
package app.connection

object IsTruePredicate : io.reactivex.rxjava3.functions.Predicate<Boolean> {

    override fun test(input: Boolean): Boolean {
        return input
    }

}
