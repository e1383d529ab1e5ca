/*
 * Carries a UUID and receipt stage across Android Parcels: writeToParcel flattens them and
 * ParcelCreator rebuilds them.
 */
package app.message.queue

import android.os.Parcel
import android.os.Parcelable
import app.receipt.ReceiptStage
import java.util.UUID

data class QueueReadReceiptRequest(
    @JvmField val uuid: UUID,
    @JvmField val status: ReceiptStage
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match createFromParcel: the UUID first, then the stage name.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(uuid)
        parcel.writeString(status.name)
    }

    override fun toString(): String {
        return "QueueReadReceiptForSendingRequest(uuid=$uuid, status=$status)"
    }

    class ParcelCreator : Parcelable.Creator<QueueReadReceiptRequest> {
        /**
         * The stage comes back by name, so valueOf throws if the string matches no ReceiptStage
         * constant.
         */
        override fun createFromParcel(`in`: Parcel): QueueReadReceiptRequest {
            return QueueReadReceiptRequest(
                `in`.readSerializable() as UUID,
                ReceiptStage.valueOf(`in`.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<QueueReadReceiptRequest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as the static field that Android's Parcelable lookup needs.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<QueueReadReceiptRequest> = ParcelCreator()
    }

}
