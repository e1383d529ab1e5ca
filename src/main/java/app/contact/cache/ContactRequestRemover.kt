package app.contact.cache

import q1.a.h.e.a

/**
 * Evicts the cached request for a jid so the next fetch starts a new one.
 */
internal class ContactRequestRemover(private val contactCache: ContactCache, private val jid: String) : a {

    override fun run() {
        contactCache.contactRequests.remove(jid)
    }
}
