/*
 * Filter predicate that passes a Boolean through, so only true values pass.
 */
package app.inbox.search

object BooleanPredicate : io.reactivex.rxjava3.functions.Predicate<Boolean> {
    override fun test(t: Boolean): Boolean {
        return t
    }
}
