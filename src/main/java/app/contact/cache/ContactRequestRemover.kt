/*
 * When a contact load ends, removes its jid's pending request so the next fetch starts anew.
 */
package app.contact.cache

import io.reactivex.rxjava3.functions.Action

internal class ContactRequestRemover(private val contactCache: ContactCache, private val jid: String) : Action {

    override fun run() {
        contactCache.contactRequests.remove(jid)
    }
}
