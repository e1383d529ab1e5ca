/*
 * Holds the sender's user, jid and stamp, and writes them to a Parcel as two strings followed by a
 * serializable date, which the creator reads back in that order.
 */
package app.delivery

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class SenderDetails(
        val user: String,
        val jid: String,
        val stamp: Date) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(user)
        parcel.writeString(jid)
        parcel.writeSerializable(stamp)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SenderDetails> = SenderDetailsCreator()
    }

    class SenderDetailsCreator : Parcelable.Creator<SenderDetails> {
        override fun createFromParcel(parcel: Parcel): SenderDetails {
            return SenderDetails(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readSerializable() as Date)
        }

        override fun newArray(i: Int): Array<SenderDetails?> {
            return arrayOfNulls(i)
        }
    }
}
