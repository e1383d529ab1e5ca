package app.contact.cache

import q1.a.h.e.f
import y1.e.c

/**
 * Requests a vCard for the fetcher's jid whenever the avatar content notifier fires.
 */
internal class AvatarSuccessHandler(private val fetcher: StaleContactFetcher) : f<c> {

    override fun accept(t: c) {
        with(fetcher) {
            contactCache.requestVCard(jid)
        }
    }
}
