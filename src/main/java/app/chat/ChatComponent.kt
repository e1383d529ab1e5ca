package app.chat

/**
 * Child component of the connection graph (Chat), handed out by XmppComponent.
 */
interface ChatComponent {
    fun inject(fragment: app.chat.ui.ConversationFragment)
}
