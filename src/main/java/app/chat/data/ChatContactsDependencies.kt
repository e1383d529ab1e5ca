package app.chat.data

import app.contact.cache.ContactRepository

/**
 * A holder for the chat resources and the contact repository needed by chat
 * behaviors.
 */
class ChatContactsDependencies(val chatResources: CallMessageFormatter,
                               val contactRepository: ContactRepository)
