/*
 * Key filter that rejects the two dynamic-header keys, timestamp and sessionId, and admits any
 * other key.
 */
package app.signaling.connection.internal

import app.util.predicate.Predicate

internal object ExcludeHeaderKeysPredicate : Predicate<String> {
    override fun test(key: String) = "timestamp" != key && "sessionId" != key
}
