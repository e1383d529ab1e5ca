package app.chat.members

/**
 * Child component of the connection graph (ChatMembers), handed out by XmppComponent.
 */
interface ChatMembersComponent
