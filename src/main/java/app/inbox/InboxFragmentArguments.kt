/*
 * Carries the inbox type as a Parcelable by writing only the enum constant's name and restoring it
 * with valueOf.
 */
package app.inbox

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class InboxFragmentArguments(val type: InboxType): Parcelable {

    /**
     * Only the name is written, so createFromParcel must read exactly one string back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InboxFragmentArguments> = ArgumentsCreator()
    }

    private class ArgumentsCreator : Parcelable.Creator<InboxFragmentArguments> {
        /**
         * A null string fails the !! check, and a name that InboxType does not know makes valueOf
         * throw; neither falls back to a default.
         */
        override fun createFromParcel(source: Parcel): InboxFragmentArguments =
            InboxFragmentArguments(InboxType.valueOf(source.readString()!!))

        override fun newArray(size: Int): Array<InboxFragmentArguments?> {
            return arrayOfNulls(size)
        }
    }
}
