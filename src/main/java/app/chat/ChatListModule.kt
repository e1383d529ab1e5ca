package app.chat

/**
 * Holds no state; it selects the bindings of its component.
 */
class ChatListModule
