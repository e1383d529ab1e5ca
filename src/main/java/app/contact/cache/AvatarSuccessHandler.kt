/*
 * When the avatar-change stream is subscribed to, asks the cache to request a vCard for the
 * fetcher's jid.
 */
package app.contact.cache

import io.reactivex.rxjava3.functions.Consumer
import org.reactivestreams.Subscription

internal class AvatarSuccessHandler(private val fetcher: StaleContactFetcher) : Consumer<Subscription> {

    override fun accept(t: Subscription) {
        with(fetcher) {
            contactCache.requestVCard(jid)
        }
    }
}
