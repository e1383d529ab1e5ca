/*
 * Asks for delivery details by request id and uuid. id() returns the id, which is also written
 * first to the Parcel, followed by the uuid as a serializable. The creator reads both back in that
 * order, and getMessageType returns the same resource id as GetDeliveryDetailsForResponse.
 */
package app.receipts.model.request

import android.os.Parcel
import android.os.Parcelable
import app.handlers.ParcelableMessage
import app.handlers.Identifiable
import com.syvario.uc.R
import java.util.UUID

data class GetDeliveryDetailsForRequest(
        @JvmField val id: Long,
        @JvmField val uuid: UUID) : Parcelable, ParcelableMessage, Identifiable {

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
        parcel.writeSerializable(uuid)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GetDeliveryDetailsForRequest> = GetDeliveryDetailsForRequestCreator()
    }

    class GetDeliveryDetailsForRequestCreator : Parcelable.Creator<GetDeliveryDetailsForRequest> {
        override fun createFromParcel(parcel: Parcel): GetDeliveryDetailsForRequest {
            return GetDeliveryDetailsForRequest(
                    parcel.readLong(),
                    parcel.readSerializable() as UUID)
        }

        override fun newArray(size: Int): Array<GetDeliveryDetailsForRequest?> {
            return arrayOfNulls(size)
        }
    }
}
