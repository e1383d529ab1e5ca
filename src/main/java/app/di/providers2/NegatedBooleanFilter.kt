package app.di.providers2

import q1.a.h.e.p

/**
 * Passes only false, which is used above to react when the foreground state turns off.
 */
object NegatedBooleanFilter : p<Boolean> {

    override fun test(t: Boolean): Boolean {
        return !t
    }

}
