package app.chat.data

import app.phone.transform.model.TransformPair

/**
 * Supplies an empty list of transform pairs on every call.
 */
object EmptyContactListSupplier : () -> List<TransformPair> {
    override fun invoke(): List<TransformPair> {
        return emptyList()
    }
}
