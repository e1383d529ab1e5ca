/*
 * Wrapper whose only field is the action view holder factory.
 */
package app.inbox.action

class ViewHolderFactoryHolder (val inboxConversationActionViewHolderFactory: ViewControllerFactory)
