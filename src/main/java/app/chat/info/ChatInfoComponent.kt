package app.chat.info

/**
 * Child component of the connection graph (ChatInfo), handed out by XmppComponent.
 */
interface ChatInfoComponent {
    fun inject(fragment: app.chat.info2.ItemModel)
}
