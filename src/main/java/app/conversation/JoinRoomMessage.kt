/*
 * Parcelable command that carries a conversation id and an archive flag; its message type routes
 * it to the join-room branch of ConversationMessageHandler.
 */
package app.conversation

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import app.handlers.ParcelableMessage
import com.syvario.uc.R

@SuppressLint("ParcelCreator")
class JoinRoomMessage(val conversationId: String, val archive: Boolean) : ParcelableMessage {
    override fun getMessageType(): Int {
        return R.id.join_room_message
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(conversationId)
        // The flag is written as 1 or 0, and any value other than zero reads back as true.
        parcel.writeInt(if (archive) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<*> = object : Parcelable.Creator<JoinRoomMessage> {
            override fun createFromParcel(parcel: Parcel): JoinRoomMessage {
                // Fields must be read in the order they were written: the string first, then the
                // int. A null id throws here.
                return JoinRoomMessage(parcel.readString()!!, parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<JoinRoomMessage?> {
                return arrayOfNulls(size)
            }
        }
    }

}
