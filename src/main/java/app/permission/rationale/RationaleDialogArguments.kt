/*
 * Carries the permission list into the dialog's arguments as a Parcelable; writeToParcel writes
 * the strings and the CREATOR reads them back in the same order.
 */
package app.permission.rationale

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class RationaleDialogArguments(val permissions: List<String>) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(permissions)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RationaleDialogArguments> = RationaleDialogArgumentsCreator()
    }

    class RationaleDialogArgumentsCreator : Parcelable.Creator<RationaleDialogArguments> {
        override fun newArray(size: Int): Array<RationaleDialogArguments?> = arrayOfNulls(size)

        override fun createFromParcel(source: Parcel): RationaleDialogArguments {
            return RationaleDialogArguments(source.createStringArrayList()!!)
        }
    }
}
