package app.chat.room

/**
 * Child component of the connection graph (ChatRoom), handed out by XmppComponent.
 */
interface ChatRoomComponent
