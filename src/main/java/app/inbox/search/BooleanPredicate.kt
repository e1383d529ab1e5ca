package app.inbox.search

/**
 * Passes only true values, so just connected states go through.
 */
object BooleanPredicate : q1.a.h.e.p<Boolean> {
    override fun test(t: Boolean): Boolean {
        return t
    }
}
