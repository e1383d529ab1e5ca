/*
 * Provider function that returns an empty list of transform pairs every call.
 */
package app.inbox.action

import app.phone.transform.model.TransformPair

object EmptyListProvider : () -> List<TransformPair> {
    override fun invoke(): List<TransformPair> {
        return emptyList()
    }
}
