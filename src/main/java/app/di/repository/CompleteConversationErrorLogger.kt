/*
 * Error consumer for close-conversation subscriptions that casts the received value to Throwable
 * and logs it under a fixed tag.
 */
package app.di.repository

import io.reactivex.rxjava3.functions.Consumer

class CompleteConversationErrorLogger(private val useCase: CompleteConversationUseCase) : Consumer<Any?> {
    override fun accept(v: Any?) {
        val t = v as Throwable
        useCase.log.error(TAG, t.message, t)
    }

    companion object {
        private const val TAG = "CompleteConversationUseCase"
    }
}
