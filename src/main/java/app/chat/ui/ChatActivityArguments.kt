/*
 * Parcelable launch arguments for the chat screen, written and read by hand: the conversation id,
 * then an optional message UUID, then two booleans stored as ints. createFromParcel must read the
 * fields in exactly the order that writeToParcel writes them.
 */
package app.chat.ui

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.ParcelUuid
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class ChatActivityArguments(
        val conversationId : String,
        val messageUuid : ParcelUuid?,
        var startInInfo : Boolean,
        val alertDisplayed : Boolean
) : Parcelable {
    override fun describeContents() : Int = 0

    override fun writeToParcel(parcel : Parcel, flag : Int) {
        parcel.writeString(conversationId)
        // Writes a 1 marker before the UUID, or only a 0 when it is absent, so the reader knows
        // whether a ParcelUuid follows.
        messageUuid?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        parcel.writeInt(if (startInInfo) 1 else 0)
        parcel.writeInt(if (alertDisplayed) 1 else 0)
    }

    class ChatActivityArgumentsCreator : Parcelable.Creator<ChatActivityArguments> {
        override fun createFromParcel(`in` : Parcel) =
                ChatActivityArguments(
                        conversationId = `in`.readString()!!,
                        messageUuid = if (`in`.readInt() != 0) ParcelUuid.CREATOR.createFromParcel(`in`) else null,
                        startInInfo = `in`.readInt() != 0,
                        alertDisplayed = `in`.readInt() != 0
                )

        override fun newArray(size : Int) : Array<ChatActivityArguments?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = ChatActivityArgumentsCreator()
    }
}
