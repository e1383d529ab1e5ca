/*
 * Key filter that admits every map key, so a signal body is dumped in full.
 */
package app.signaling.connection.internal

import app.util.predicate.Predicate

internal object AcceptAllKeysPredicate : Predicate<String> {
    override fun test(key: String) = true
}
