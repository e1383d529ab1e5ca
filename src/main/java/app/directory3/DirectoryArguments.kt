/*
 * Parcelable holder for a single DirectoryType, which is written as one nested parcelable and read
 * back with this class's class loader.
 */
package app.directory3

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class DirectoryArguments(
    val type: DirectoryType
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DirectoryArguments> = object : Parcelable.Creator<DirectoryArguments> {
            override fun createFromParcel(parcel: Parcel): DirectoryArguments {
                // The !! throws if the parcel held null here, but writeToParcel only ever writes
                // the non-null type property.
                return DirectoryArguments(
                    type = parcel.readParcelable<DirectoryType>(DirectoryArguments::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<DirectoryArguments?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(type, flags)
    }
}
