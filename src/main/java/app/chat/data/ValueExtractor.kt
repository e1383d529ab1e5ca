/*
 * Reduces a ConnectedStatus to its isXmppConnected flag; any other input type throws
 * ClassCastException.
 */
package app.chat.data

import app.connectivity.ConnectedStatus
import io.reactivex.rxjava3.functions.Function

object ValueExtractor : Function<Any, Any> {
    override fun apply(o: Any): Any {
        return (o as ConnectedStatus).isXmppConnected
    }

}
