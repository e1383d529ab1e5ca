/*
 * Reacts to connectivity updates by enabling the context fragment's action bar only while XMPP is
 * connected, and collapses its menu first when the connection drops.
 */
package app.conversation.context

import app.connectivity.ConnectedStatus
import com.syvario.uc.R
import com.syvario.uc.directory.components.DirectoryActionBar

internal class ActionBarEnabledConsumer<T : Any>(private val fragment: ConversationContextFragment) : io.reactivex.rxjava3.functions.Consumer<T> {
  override fun accept(t: T) {
    // Every stream item must be a ConnectedStatus, or this cast throws.
    val status = t as ConnectedStatus
    if (!status.isXmppConnected) {
      fragment.requireView().findViewById<DirectoryActionBar>(R.id.context_actions).collapseMenu(true)
    }
    fragment.requireView().findViewById<DirectoryActionBar>(R.id.context_actions).setActionBarEnabled(status.isXmppConnected)
  }

}
