/*
 * Pairs an id with a DeliveryDetails for the same message type as GetDeliveryDetailsForRequest.
 * The parcel holds the id as a long, followed directly by the DeliveryDetails fields. These fields
 * are written through its own writeToParcel rather than as a typed object, so no null marker
 * precedes them, and the creator reads them back through DeliveryDetails.CREATOR.
 */
package app.receipts.model.request

import android.os.Parcel
import android.os.Parcelable
import app.delivery.DeliveryDetails
import app.handlers.Identifiable
import app.handlers.ParcelableMessage
import com.syvario.uc.R

data class GetDeliveryDetailsForResponse(
        @JvmField val id: Long,
        @JvmField val details: DeliveryDetails) : Parcelable, ParcelableMessage, Identifiable {

    override fun id(): Long {
        return id
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getMessageType(): Int {
        return R.id.read_receipt_details_get_delivery_details_for
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        // Passes 0 as the flags whatever flags this call received.
        details.writeToParcel(parcel, 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GetDeliveryDetailsForResponse> = GetDeliveryDetailsForResponseCreator()
    }

    class GetDeliveryDetailsForResponseCreator : Parcelable.Creator<GetDeliveryDetailsForResponse> {
        override fun createFromParcel(parcel: Parcel): GetDeliveryDetailsForResponse {
            return GetDeliveryDetailsForResponse(
                    parcel.readLong(),
                    DeliveryDetails.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<GetDeliveryDetailsForResponse?> {
            return arrayOfNulls(size)
        }
    }
}
