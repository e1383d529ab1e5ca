/*
 * Fields every alert view model supplies, so AlertView.bindViewModel can take either the
 * accept-decline or the declined-coverage model through this one type.
 */
package app.alert

import android.graphics.drawable.Drawable
import app.alerts.Conversation

abstract class AlertViewModel {
    abstract val identifier: String
    abstract val subject: String
    abstract val body: String
    abstract val date: String
    abstract val icon: Drawable
    abstract val color: Int
    abstract val tint: Int
    abstract val conversationType: Conversation.ConversationType
}
