package app.ui.inbox

import app.inbox.InboxFragment

/**
 * Child component of the connection graph (Inbox), handed out by XmppComponent; fills the inbox
 * screen's injected fields.
 */
interface InboxComponent {
    fun inject(fragment: InboxFragment)
}
