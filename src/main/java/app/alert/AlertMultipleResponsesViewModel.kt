/*
 * Supplies alert display data through the AlertViewModel base class by overriding its shared
 * fields, and adds the alert's priority and an mcr string map.
 */
package app.alert

import android.graphics.drawable.Drawable
import app.alerts.Alert
import app.alerts.Conversation

/**
 * date is an already formatted String here, unlike the nullable Date in AlertModel.
 */
data class AlertMultipleResponsesViewModel(override val identifier: String, val priority: Alert.Priority,
                                           override val subject: String, override val body: String, override val date: String,
                                           override val icon: Drawable, override val color: Int, override val tint: Int,
                                           override val conversationType: Conversation.ConversationType, val mcr: Map<String, String>) : AlertViewModel()
