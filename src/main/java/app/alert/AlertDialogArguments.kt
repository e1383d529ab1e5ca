/*
 * Packs a conversation id and a declined-coverage flag into a Parcel so the pair can be passed
 * between Android components, and rebuilds it by reading in the same order.
 */
package app.alert

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class AlertDialogArguments(
    val conversationId : String,
    val declinedCoverage : Boolean,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(conversationId)
        // The Boolean is stored as an int, 1 for true and 0 for false.
        parcel.writeInt(if (declinedCoverage) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<AlertDialogArguments> {
        override fun createFromParcel(parcel: Parcel): AlertDialogArguments {
            // Reads must follow the write order, string then int, and any non-zero int counts as
            // true; the !! throws if the parcel yields a null string.
            return AlertDialogArguments(parcel.readString()!!,parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<AlertDialogArguments?> {
            return arrayOfNulls(size)
        }
    }


}
