/*
 * Carries one conversation id as a Parcelable fragment argument. writeToParcel writes the single
 * string, and ArgumentsCreator reads it back in the same order. Reading throws if the parcel holds
 * a null string at that spot.
 */
package app.actionpanel

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class ActionPanelArguments(val conversationId: String) : Parcelable {

    private class ArgumentsCreator : Parcelable.Creator<ActionPanelArguments> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            ActionPanelArguments(readString()!!)
        }

        override fun newArray(size: Int): Array<ActionPanelArguments?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionPanelArguments> = ArgumentsCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(conversationId)
        Unit
    }
}
