/*
 * Reads the stored full name for the jid, or the unknown-group name when findContact returns null.
 */
package app.contact.cache

import java.util.concurrent.Callable

internal class FullNameCallable(private val contactRepository: ContactRepository, private val jid: String) : Callable<String> {
    override fun call(): String {
        val contact = contactRepository.findContact(jid)
        return contact?.fullName ?: contactRepository.resources.getUnknownGroupName()
    }
}
