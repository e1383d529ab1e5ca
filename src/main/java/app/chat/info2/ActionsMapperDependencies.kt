package app.chat.info2

import app.connectivity.ConnectionStateSource

/**
 * The alert actions of the chat info screen: the connection they follow and the accept/decline
 * rows (see AlertActionsMapper).
 */
class ActionsMapperDependencies(
    val connectionStatusService: ConnectionStateSource,
    val acceptDeclineMapper: AcceptDeclineMapper,
    val layoutResolver: app.contacts.list.layout.LayoutResolver,
    val loaderResolver: app.contacts.list.LoaderResolver
)
