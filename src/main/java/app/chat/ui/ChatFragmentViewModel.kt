/*
 * Immutable snapshot of what the chat fragment renders for one conversation: its messages, which
 * controls are enabled or visible, the mass-alert and forwarding flags, an optional
 * call-participants icon, and whether to show a snackbar. Equality compares every field.
 */
package app.chat.ui

import android.graphics.drawable.Drawable
import app.alerts.Conversation
import app.chat.data.ConversationMessage

data class ChatFragmentViewModel(val conversation: Conversation,
                                 val actionPanelEnabled: Boolean,
                                 val requestAcknowledgementsEnabled: Boolean,
                                 val messages: List<ConversationMessage>,
                                 val sendEnabled: Boolean,
                                 val requestAcknowledgementsVisible: Boolean,
                                 val hideTemplates: Boolean,
                                 val messageTextEnabled: Boolean,
                                 val addParticipantsEnabled: Boolean,
                                 val isMassAlert: Boolean,
                                 val callingEnabled: Boolean,
                                 val callParticipantsDrawable: Drawable?,
                                 val isForwardingOn: Boolean,
                                 val showSnackbar: Boolean)
