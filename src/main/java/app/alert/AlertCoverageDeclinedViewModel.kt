/*
 * Carries the display data for an alert about declined coverage, adding to the AlertViewModel
 * fields the cancel, view and forward flags, their labels, and an optional coverage id and time
 * window.
 */
package app.alert

import android.graphics.drawable.Drawable
import app.alerts.Alert
import app.alerts.Conversation

/**
 * coverageId, coverageStartTime and coverageEndTime are nullable, and the times are kept as plain
 * strings, so code showing them must cope with null.
 */
data class AlertCoverageDeclinedViewModel(
    override val identifier: String,
    val priority: Alert.Priority,
    override val subject: String,
    override val body: String,
    override val date: String,
    override val icon: Drawable,
    override val color: Int,
    override val tint: Int,
    override val conversationType: Conversation.ConversationType,
    val hasCancel : Boolean,
    val hasDelayedView : Boolean,
    val hasForward : Boolean,
    val cancelText : String,
    val viewText : String,
    val forwardText : String,
    val coverageId : String?,
    val coverageStartTime : String?,
    val coverageEndTime : String?
) : AlertViewModel()
