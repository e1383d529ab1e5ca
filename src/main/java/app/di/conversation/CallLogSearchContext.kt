/*
 * Bundles the local contact service and the contact repository so call log search code receives
 * both as one dependency.
 */
package app.di.conversation

import app.contact.cache.ContactRepository
import app.contact.cache.LocalContactService

class CallLogSearchContext(val localContactService: LocalContactService,
                           val contactRepository: ContactRepository)
