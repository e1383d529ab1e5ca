/*
 * Runs the conversation title-status query once on the IO scheduler and maps its rows to a
 * read-status map through ReadStatusMapper, exposed as a Flowable.
 */
package app.inbox

import app.chat.multiselect.ReadStatus
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import java.net.URI

class ConversationTitleStatusLoader(private val repositories: ConversationRepositories) : Function<URI, Flowable<Map<String, ReadStatus?>>> {
    override fun apply(uri: URI): Flowable<Map<String, ReadStatus?>> {
        // The uri argument is unused, and the stream emits at most one map and then completes.
        return Single.fromCallable(ConversationTitleStatusCallable(repositories.conversationTitleStatusRepository))
                .toObservable()
                .subscribeOn(Schedulers.io())
                .map(ReadStatusMapper(repositories))
                .toFlowable(BackpressureStrategy.BUFFER)

    }
}
