/*
 * Holds the display data for an alert that offers accept, decline and accept-and-call actions,
 * adding to the shared AlertViewModel fields the flags that say which actions exist and the label
 * text for each.
 */
package app.alert

import android.graphics.drawable.Drawable
import app.alerts.Alert
import app.alerts.Conversation

/**
 * Each has flag pairs with a label (hasAccept with acceptText, and so on), and coverageId is the
 * only field here that may be null.
 */
data class AlertAcceptDeclineViewModel(
    override val identifier: String,
    val priority: Alert.Priority,
    override val subject: String,
    override val body: String,
    override val date: String,
    override val icon: Drawable,
    override val color: Int,
    override val tint: Int,
    override val conversationType: Conversation.ConversationType,
    val hasAccept : Boolean,
    val hasDecline : Boolean,
    val hasAcceptAndCall : Boolean,
    val hasDelayedView : Boolean,
    val callbackNumber : String,
    val acceptText : String,
    val declineText : String,
    val acceptAndCallText : String,
    val viewText : String,
    val coverageId : String?
) : AlertViewModel() {

}
