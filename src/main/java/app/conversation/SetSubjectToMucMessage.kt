/*
 * Parcelable command that carries a conversation id and a subject; its message type routes it to
 * the set-subject branch of ConversationMessageHandler.
 */
package app.conversation

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import app.handlers.ParcelableMessage
import com.syvario.uc.R

@SuppressLint("ParcelCreator")
class SetSubjectToMucMessage(val conversationId: String, val subject: String) : ParcelableMessage {
    override fun getMessageType(): Int {
        return R.id.set_muc_subject_message
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(conversationId)
        parcel.writeString(subject)
    }

    companion object {
        /**
         * JvmField makes CREATOR a plain static field, which is where the Android Parcelable
         * mechanism looks it up by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<*> = object : Parcelable.Creator<SetSubjectToMucMessage> {
            override fun createFromParcel(parcel: Parcel): SetSubjectToMucMessage {
                // Both strings are read in write order, id then subject. Either one being null
                // throws, because both properties are non-null.
                return SetSubjectToMucMessage(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<SetSubjectToMucMessage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
