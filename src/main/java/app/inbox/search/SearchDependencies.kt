/*
 * Groups the search resources, the conversation and contact repositories, the inbox row factory,
 * the settings store and the local contact service, so the search result builders can take one
 * object and read each dependency from it.
 */
package app.inbox.search

import app.conversation.list.ConversationRepository
import app.contact.cache.ContactRepository
import app.contact.cache.LocalContactService
import app.inbox.InboxRowFactory
import app.settings.SettingsStore

internal class SearchDependencies(val resources: SearchResources,
                                  val conversationListRepository: ConversationRepository,
                                  val inboxMapper: InboxRowFactory,
                                  val contactRepository: ContactRepository,
                                  val configurationRepository: SettingsStore,
                                  val localContactService: LocalContactService
)
