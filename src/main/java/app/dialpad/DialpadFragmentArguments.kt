/*
 * Carries the dialpad's session, call, conversation and launch-mode data through a Bundle by
 * writing and reading a Parcel by hand. writeToParcel and createFromParcel must handle the fields
 * in the same order, because a Parcel keeps only their positions, not their names.
 */
package app.dialpad

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator") // Invalid, it's in there
data class DialpadFragmentArguments(
    val sessionId: String,
    val callId: String,
    val dialpadLaunchSource: DialpadMode,

    val isCallTransfer: Boolean,
    val conversationId: String?,
    val directNumber: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(sessionId)
        dest.writeString(callId)
        // The mode travels as its constant name and is restored with valueOf, so renaming a
        // DialpadMode constant makes reading an older parcel throw IllegalArgumentException.
        dest.writeString(dialpadLaunchSource.name)
        // The Boolean is stored as 1 or 0, and the reader treats any nonzero value as true.
        dest.writeInt(if (isCallTransfer) 1 else 0)
        dest.writeString(conversationId)
        dest.writeString(directNumber)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DialpadFragmentArguments> =
            DialpadFragmentArgumentsCreator()
    }

    class DialpadFragmentArgumentsCreator constructor() :
        Parcelable.Creator<DialpadFragmentArguments> {

        override fun createFromParcel(source: Parcel): DialpadFragmentArguments {
            // sessionId and callId are asserted non-null on read, while conversationId and
            // directNumber may come back null.
            return DialpadFragmentArguments(
                sessionId = source.readString()!!,
                callId = source.readString()!!,
                dialpadLaunchSource = DialpadMode.valueOf(source.readString()!!),
                isCallTransfer = source.readInt() != 0,
                conversationId = source.readString(),
                directNumber = source.readString()
            )
        }

        override fun newArray(size: Int): Array<DialpadFragmentArguments?> = arrayOfNulls(size)

    }
}
