package app.connection

/**
 * Identity filter that passes only true values through.
 */
object IsTruePredicate : q1.a.h.e.p<Boolean> {

    override fun test(input: Boolean): Boolean {
        return input
    }

}
