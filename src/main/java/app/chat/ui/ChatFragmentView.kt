/*
 * Contract for the chat conversation screen. It covers the message list and scrolling, the compose
 * box and send button, the acknowledgement checkbox and its dialog, call and add-participant
 * controls, the action panel, hints and snackbars. The read-only properties report current UI
 * state, such as keyboard visibility and whether the list sits at the bottom. messageTextChanges
 * provides typed text as a stream instead of a single read.
 */
package app.chat.ui

import android.graphics.drawable.Drawable
import app.chat.data.ConversationMessage
import app.connectivity.SnackbarDisplay
import io.reactivex.rxjava3.core.Observable
import java.io.IOException

interface ChatFragmentView {

    val isKeyboardVisible: Boolean
    fun showAcknowledgeDialog(checked: Boolean, onAcknowledgeClickListener: (Any) -> Unit)
    val isAtBottom: Boolean
    val isAcknowledgeChecked: Boolean
    fun setCallButtonVisible(visible: Boolean)
    fun setOpenPanelEnabled(enabled: Boolean)
    fun insertMessageText(text: String)
    fun setAcknowledgeChecked(checked: Boolean)
    fun setAddParticipantVisible(visible: Boolean)
    fun updateCallButton(isCallActive: Boolean)
    fun setComposeEnabled(enabled: Boolean)
    @Throws(IOException::class)
    fun setMessages(messages: List<ConversationMessage>)
    fun scrollToLatest()
    fun setMessageContainerVisible(visible: Boolean)
    fun setMessageText(text: String)
    fun setMessageTextError(showError: Boolean)
    fun setKeyboardVisible(visible: Boolean)
    fun getMessageText(): String
    /**
     * Returns an Rx Observable of the message text as it changes, which callers subscribe to and
     * must dispose of themselves.
     */
    fun messageTextChanges(): Observable<String>
    fun showUserLeftHint(userName: String)
    fun navigateBack()
    fun setSendButtonEnabled(enabled: Boolean)
    fun scrollToPendingPosition()
    fun setActionPanelVisible(visible: Boolean)
    fun setAcknowledgeVisible(visible: Boolean)
    fun showSnackbar(snackbarDisplay: SnackbarDisplay)
    fun setAcknowledgeEnabled(enabled: Boolean)
    fun setAddParticipantAlpha(alpha: Boolean)
    fun finish()
    fun setCallParticipantIcon(drawable: Drawable?)
    fun hideNoParticipantHint()
    fun showNoParticipantHint(contactName: String)
    fun hideUserLeftHint()
    fun setMessageTextEnabled(enabled: Boolean)
    fun focusMessageText()
    fun scrollToPosition(position: Int)
    fun closeActionPanel()
}
