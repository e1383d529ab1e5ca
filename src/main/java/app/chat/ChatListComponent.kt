package app.chat

/**
 * Child component of the connection graph (ChatList), handed out by XmppComponent.
 */
interface ChatListComponent
