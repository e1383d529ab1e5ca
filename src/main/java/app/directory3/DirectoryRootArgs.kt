/*
 * Parcelable singleton that marks the root directory listing. It writes a single int 1. The
 * creator returns this same object for any nonzero int and null for 0, so unparceling never makes
 * a second instance.
 */
package app.directory3

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
object DirectoryRootArgs : DirectoryType(), Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
    @JvmField final val CREATOR: Parcelable.Creator<DirectoryRootArgs?> = object : Parcelable.Creator<DirectoryRootArgs?> {
        override fun createFromParcel(source: Parcel): DirectoryRootArgs? = if (source.readInt() == 0) null else this@DirectoryRootArgs
        override fun newArray(size: Int): Array<DirectoryRootArgs?> = arrayOfNulls(size)
    }
}
