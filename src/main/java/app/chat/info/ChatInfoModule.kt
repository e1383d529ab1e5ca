package app.chat.info

/**
 * Holds no state; it selects the bindings of its component.
 */
class ChatInfoModule
