/*
 * Carries which tab side a set-tab screen edits. It is written to a Parcel as the enum constant's
 * name and read back with TabSide.valueOf, so a string that names no constant throws when read.
 */
package app.inbox.settab

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class SetTabArguments(val side: TabSide) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(side.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SetTabArguments> = object : Parcelable.Creator<SetTabArguments> {
            override fun createFromParcel(source: Parcel): SetTabArguments {
                return SetTabArguments(TabSide.valueOf(source.readString()!!))
            }

            override fun newArray(size: Int): Array<SetTabArguments?> {
                return arrayOfNulls(size)
            }
        }
    }
}
