/*
 * Describes what a tapped or dismissed notification should do: open a conversation, drop an alert
 * or message, or show the presence screen. It travels as a Parcelable intent extra. writeToParcel
 * and createFromParcel must keep the same field order, and each nullable Int is written as a 0/1
 * presence flag followed by its value only when present. For example, alert 5 with no message
 * writes 1, 5, 0 after the string.
 */
package app.notification.alert

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import app.event.VinaAction

@SuppressLint("ParcelCreator")
data class NotificationAction(
    val goToConversationId: String?,
    val ignoreAlertId: Int?,
    val ignoreMessageId: Int?,
    val goToPresenceScreen: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(goToConversationId)
        ignoreAlertId?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)

        ignoreMessageId?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)

        parcel.writeInt(if (goToPresenceScreen) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class NotificationActionCreator : Parcelable.Creator<NotificationAction> {
        override fun createFromParcel(parcel: Parcel): NotificationAction {
            // Kotlin evaluates the arguments from left to right, so each presence flag is read
            // before its value, which matches the write order.
            return NotificationAction(
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                (parcel.readInt() != 0)
            )
        }

        override fun newArray(size: Int): Array<NotificationAction?> {
            return arrayOfNulls<NotificationAction>(size)
        }
    }

    companion object {
        const val NOTIFICATION_ACTION_EXTRA_PARAM = "notification_action_extra_param"
        const val CONVERSATION_ID = "conversation_id"
        const val MESSAGE_TITLE = "message_title"

        @JvmField
        val CREATOR = NotificationActionCreator()

        /**
         * Each call returns a new intent, so callers can add extras without affecting each other.
         */
        fun defaultIntent() = VinaAction.VINA_NOTIFICATION_EVENT.createIntent()
    }
}
