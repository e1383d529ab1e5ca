/*
 * Turns a stream of errors into a stream of Long values by flat-mapping each error through
 * RetryDelayMapper, without delaying errors.
 */
package app.chat.ui

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function

object ConversationMapper : Function<Flowable<Throwable>, Flowable<Long>> {

    override fun apply(tFlowable: Flowable<Throwable>): Flowable<Long> =
        tFlowable.flatMap(RetryDelayMapper, false, Flowable.bufferSize(), Flowable.bufferSize())
}
