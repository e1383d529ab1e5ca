package app.chat.members

/**
 * Holds no state; it selects the bindings of its component.
 */
class ChatMembersModule
