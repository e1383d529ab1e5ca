/*
 * Carries a conversation id between fragments as a Parcelable. createFromParcel must read fields
 * in the order writeToParcel writes them, so any new field has to be added to both in the same
 * place.
 */
package app.chat.info2

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class ChatInfoFragmentArguments(
        val conversationId: String
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ChatInfoFragmentArguments> {
        /**
         * The `!!` throws if the parcel holds a null string, so only a parcel written by
         * writeToParcel should reach here.
         */
        override fun createFromParcel(parcel: Parcel): ChatInfoFragmentArguments =
                ChatInfoFragmentArguments(parcel.readString()!!)

        override fun newArray(size: Int): Array<ChatInfoFragmentArguments?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(target: Parcel, flags: Int) {
        target.writeString(conversationId)
    }
}
