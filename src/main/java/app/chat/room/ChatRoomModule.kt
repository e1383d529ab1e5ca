package app.chat.room

/**
 * Holds no state; it selects the bindings of its component.
 */
class ChatRoomModule
