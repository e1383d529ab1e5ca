/*
 * Parcelable command to start a room with a subject and a list of user JIDs; the conversation id
 * is optional.
 */
package app.conversation

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import app.handlers.ParcelableMessage
import com.syvario.uc.R

@SuppressLint("ParcelCreator")
class StartMucWithSubjectMessage(val conversationId: String?, val subject: String, val userJids: Array<String>?) : ParcelableMessage {
    override fun getMessageType(): Int {
        return R.id.start_muc_with_subject
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(conversationId)
        parcel.writeString(subject)
        // writeStringArray also accepts a null array, so a message without users round-trips with
        // userJids null. ConversationMessageHandler, however, requires it to be non-null.
        parcel.writeStringArray(userJids)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<*> = object : Parcelable.Creator<StartMucWithSubjectMessage> {
            override fun createFromParcel(parcel: Parcel): StartMucWithSubjectMessage {
                // Fields are read in write order: the id, which may be null, then the subject,
                // which must not be null, then the array, which createStringArray returns as null
                // if a null array was written.
                return StartMucWithSubjectMessage(parcel.readString(), parcel.readString()!!, parcel.createStringArray())
            }

            override fun newArray(size: Int): Array<StartMucWithSubjectMessage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
