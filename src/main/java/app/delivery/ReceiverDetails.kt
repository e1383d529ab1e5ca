/*
 * Holds one receiver's user, jid, delivery status and optional stamp. It writes them to a Parcel
 * as three strings and a serializable date, and the creator reads the same four values back in the
 * same order.
 */
package app.delivery

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class ReceiverDetails(
        val user: String,
        val jid: String,
        val deliveryStatus: DeliveryStatus,
        val stamp: Date?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "Details(user=$user, jid=$jid, deliveryStatus=$deliveryStatus, stamp=$stamp)"
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(user)
        parcel.writeString(jid)
        // The status is stored by enum name. On reading, valueOf throws if the name matches no
        // DeliveryStatus constant.
        parcel.writeString(deliveryStatus.name)
        parcel.writeSerializable(stamp)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReceiverDetails> = ReceiverDetailsCreator()
    }

    class ReceiverDetailsCreator : Parcelable.Creator<ReceiverDetails> {
        override fun createFromParcel(parcel: Parcel): ReceiverDetails {
            return ReceiverDetails(
                    parcel.readString(),
                    parcel.readString(),
                    DeliveryStatus.valueOf(parcel.readString()),
                    parcel.readSerializable() as Date?)
        }

        override fun newArray(i: Int): Array<ReceiverDetails?> {
            return arrayOfNulls(i)
        }
    }
}
