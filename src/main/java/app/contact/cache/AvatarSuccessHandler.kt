package app.contact.cache

import io.reactivex.rxjava3.functions.Consumer
import y1.e.c

/**
 * Requests a vCard for the fetcher's jid whenever the avatar content notifier fires.
 */
internal class AvatarSuccessHandler(private val fetcher: StaleContactFetcher) : Consumer<c> {

    override fun accept(t: c) {
        with(fetcher) {
            contactCache.requestVCard(jid)
        }
    }
}
