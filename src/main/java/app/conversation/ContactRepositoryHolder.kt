/*
 * Wraps a ContactRepository so other classes can reach it through one reference.
 */
package app.conversation

import app.contact.cache.ContactRepository

internal class ContactRepositoryHolder(val contactRepository: ContactRepository)
