package app.groups.members

/**
 * Child component of the connection graph (GroupMembers), handed out by XmppComponent.
 */
interface GroupMembersComponent
