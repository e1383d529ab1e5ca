/*
 * Carries a sender and a list of receivers across a Parcel. writeToParcel writes the nullable
 * sender as a typed object, then the receiver count, then each receiver in list order.
 * DeliveryDetailsCreator reads them back in that same order, so the writer and the reader must
 * change together.
 */
package app.delivery

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class DeliveryDetails(
        val sender: SenderDetails?,
        val receivers: List<ReceiverDetails>) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeTypedObject(sender, 0)
        parcel.writeInt(receivers.size)
        for (item in receivers) {
            item.writeToParcel(parcel, 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryDetails> = DeliveryDetailsCreator()
    }

    class DeliveryDetailsCreator : Parcelable.Creator<DeliveryDetails> {
        override fun createFromParcel(parcel: Parcel): DeliveryDetails {
            val from = parcel.readTypedObject(SenderDetails.CREATOR)
            val size = parcel.readInt()
            // When size is 0 the range 1..0 is empty, so an empty receiver list comes back.
            val to = (1..size).map {
                ReceiverDetails.CREATOR.createFromParcel(parcel)
            }
            return DeliveryDetails(from, to)
        }

        override fun newArray(i: Int): Array<DeliveryDetails?> {
            return arrayOfNulls(i)
        }
    }
}
