package app.chat.info2

import app.connectivity.ConnectionStateSource

/**
 * The conversation actions of the chat info screen (ComposedFactory builds it): the connection
 * they follow and what the rows are worked out from (see ConversationActionsMapper).
 */
class MapperDependencies(
    val connectionStatusService: ConnectionStateSource,
    val dependencies: ChatInfoDependencies3
)
