/*
 * Builds and posts a custom call notification for a call looked up in the current call list. It
 * first picks the activity intent that a tap or the full-screen intent opens, based on the kind of
 * call. It then picks one of two custom layouts, based on whether the list holds a pending call.
 * Every button is wired to a broadcast PendingIntent carrying an IncomingCallAction and the call's
 * ids. The notification is handed to the receiver under an id from combinedHash, so showing the
 * same call again replaces its notification rather than adding one.
 */
package app.call.incoming2

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import app.call.incoming.IncomingCallMapper
import app.event.VinaAction
import app.voice.call3.CallType
import app.voice.call3.VoiceCall
import app.voice.call3.VoiceCurrentCallList
import com.syvario.uc.R
import com.syvario.uc.ui.voice.broadcast.GenieBroadCastActivity
import com.syvario.uc.ui.voice.callInProgress.CallInProgressActivity
import com.syvario.uc.ui.voice.incomingCall.IncomingCallActivity

/**
 * Stateless apart from its injected collaborators; the receiver supplies both the hash used for
 * request codes and notification ids and the method that posts the notification.
 */
open class CallNotificationBuilder (private val context: Context,
                                private val voiceCurrentCallList: VoiceCurrentCallList,
                                private val callModelMapper: IncomingCallMapper,
                                private val notificationActionHandler: IncomingCallReceiver) {

    open fun showCallNotification(sessionId: String, callId: String) {
        // Sessions whose id has the prefix "0:" get no notification; this check runs before any
        // lookup.
        if (sessionId.startsWith("0:")) {
            return
        }
        // If no call matches, nothing is posted and any existing notification is left as it is.
        val call = voiceCurrentCallList.findCall(sessionId, callId)
        if (call != null) {
            val notificationViews: RemoteViews
            val callIntent: Intent

            // Broadcast is checked first, so a broadcast call of type WEB_OUTGOING_CALL still
            // opens the broadcast screen.
            if (call.isBroadcast) {
                callIntent = GenieBroadCastActivity.newIntent(context)
                // A PendingIntent that starts an activity from outside an activity context needs
                // FLAG_ACTIVITY_NEW_TASK to launch.
                callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                callIntent.putExtra("INCOMINGCALL", true)
            } else if (call.type == CallType.WEB_OUTGOING_CALL) {

                callIntent = Intent(context, CallInProgressActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    putExtra("APPINBACKGROUND", true)
                    putExtra("INCOMINGCALL", true)
                }
            } else {
                callIntent = IncomingCallActivity.createIntent(context, call.sessionId, call.callId)
            }

            // The request code is the call's hash, so each call's notification opens its own
            // call; FLAG_UPDATE_CURRENT refreshes the extras when the same call is shown again.
            val notificationIntent = PendingIntent.getActivity(context, notificationActionHandler.combinedHash(call.sessionId, call.callId), callIntent, PendingIntent.FLAG_UPDATE_CURRENT)

            // The layout depends on whether the list as a whole has a pending call, not on this
            // call, so any call shown while a call is pending gets the web-outgoing layout.
            if (voiceCurrentCallList.hasPendingCall()) {
                notificationViews = RemoteViews(context.packageName, R.layout.notification_small_web_outgoing_call)

                notificationViews.setTextViewText(R.id.notification_web_outgoing_title_text,
                        context.getString(R.string.voice_incoming_call_callerinfo_audiotype))
                notificationViews.setTextViewText(R.id.notification_web_outgoing_caller_name,
                        context.getString(R.string.service_notification_calling, call.calledDisplayName))
                // Tapping the body sends SHOW_CALL_IN_PROGRESS, while the reject button sends
                // END_CALL.
                notificationViews.setOnClickPendingIntent(R.id.notification_web_outgoing,
                        createActionIntent(call, IncomingCallAction.SHOW_CALL_IN_PROGRESS))
                notificationViews.setOnClickPendingIntent(R.id.notification_web_outgoing_reject,
                        createActionIntent(call, IncomingCallAction.END_CALL))
            } else {

                // The call model supplies the texts, the per-button flags, the context drawable
                // and the title-bar colour used below.
                val callModel = callModelMapper.buildCallModel(call)

                notificationViews = RemoteViews(context.packageName, R.layout.notification_small_incoming_call)
                notificationViews.setTextViewText(R.id.notification_incoming_title_text, callModel.contextNotificationTitle)
                notificationViews.setTextViewText(R.id.notification_incoming_caller_name, callModel.callTitle)

                notificationViews.setOnClickPendingIntent(R.id.notification_incoming_end_and_accept,
                        createActionIntent(call, IncomingCallAction.END_AND_ACCEPT))
                // Each button pairs its click intent with a container visibility, so an action the
                // model disallows is removed from the layout rather than left inert.
                notificationViews.setViewVisibility(R.id.notification_incoming_end_and_accept_container, visibilityFor(callModel.hasEndAndAccept))

                notificationViews.setOnClickPendingIntent(R.id.notification_incoming_reject,
                        createActionIntent(call, IncomingCallAction.REJECT))
                notificationViews.setViewVisibility(R.id.notification_incoming_reject_container,
                        visibilityFor(callModel.hasReject))

                notificationViews.setOnClickPendingIntent(R.id.notification_incoming_accept,
                        createActionIntent(call, IncomingCallAction.ACCEPT))
                notificationViews.setViewVisibility(R.id.notification_incoming_accept_container,
                        visibilityFor(callModel.hasAccept))

                notificationViews.setOnClickPendingIntent(R.id.notification_incoming_hold_and_accept,
                        createActionIntent(call, IncomingCallAction.HOLD_AND_ACCEPT))
                notificationViews.setViewVisibility(R.id.notification_incoming_hold_and_accept_container,
                        visibilityFor(callModel.hasHoldAndAccept))

                notificationViews.setViewVisibility(R.id.notification_incoming_title_icon,
                        visibilityFor(callModel.contextDrawable != null))

                // Render the context drawable into a bitmap for the remote view
                val drawable = callModel.contextDrawable
                var notificationIcon: Bitmap? = null
                if (drawable != null) {
                    // The bitmap takes the drawable's intrinsic size; for example, a 48x48
                    // drawable gives a 48x48 ARGB_8888 bitmap of 48*48*4 = 9216 bytes.
                    notificationIcon = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(notificationIcon!!)
                    // Drawables paint into their bounds, so the bounds are set to the whole canvas
                    // before drawing.
                    drawable.setBounds(0, 0, canvas.width, canvas.height)
                    drawable.draw(canvas)
                }

                // When there is no drawable a null bitmap is set, and the icon view was already
                // made GONE above.
                notificationViews.setImageViewBitmap(R.id.notification_incoming_title_icon, notificationIcon)
                // RemoteViews can only call methods by name, so the background colour is applied
                // by invoking setBackgroundColor on the title bar.
                notificationViews.setInt(R.id.notification_incoming_title_bar, "setBackgroundColor", callModel.contextColor)
            }

            // On Android 8 and later, the importance of the "CALLS" channel governs how the
            // notification is shown, and setPriority only takes effect on older versions.
            val notificationBuilder = NotificationCompat.Builder(context, "CALLS")
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX)
            notificationBuilder.setCategory(NotificationCompat.CATEGORY_CALL)
            // NOTIFICATION_REMOVED is broadcast when the user dismisses the notification.
            val deletePendingIntent = createActionIntent(call, IncomingCallAction.NOTIFICATION_REMOVED)
            notificationBuilder.setDeleteIntent(deletePendingIntent)
            notificationBuilder.setContentIntent(notificationIntent)
            // The same PendingIntent serves as both the content intent and the high-priority
            // full-screen intent.
            notificationBuilder.setFullScreenIntent(notificationIntent, true)
            notificationBuilder.setSmallIcon(android.R.color.transparent)
            notificationBuilder.setCustomContentView(notificationViews)
            val notification = notificationBuilder.build()
            // The id is computed from the method's arguments, which are the ids findCall matched
            // on, so it lines up with the request code built from the call's own ids.
            notificationActionHandler.showNotification(notification,
                    notificationActionHandler.combinedHash(sessionId, callId))
        }
    }

    private fun visibilityFor(yup: Boolean): Int {
        return if (yup) View.VISIBLE else View.GONE

    }

    /**
     * The request code combines the call's hash with the action's hash, so each action of each
     * call gets its own PendingIntent; with FLAG_UPDATE_CURRENT re-showing the same call refreshes
     * its extras.
     */
    private fun createActionIntent(call: VoiceCall, action: IncomingCallAction): PendingIntent {
        // Request code = 31 * callHash + actionHash, wrapping on Int overflow; for example, a call
        // hash of 100 and an action hash of 7 give 3107.
        val rc = 31 * notificationActionHandler.combinedHash(call.sessionId, call.callId) + action.hashCode()
        val intentAction = VinaAction.VINA_INCOMING_CALL.createIntent()
        // The enum goes in as a Serializable extra, next to the session and call ids that identify
        // the call.
        intentAction.putExtra("ACTION", action)
        intentAction.putExtra("SESSION_ID", call.sessionId)
        intentAction.putExtra("CALL_ID", call.callId)
        return PendingIntent.getBroadcast(context, rc, intentAction,
                PendingIntent.FLAG_UPDATE_CURRENT)
    }

}
