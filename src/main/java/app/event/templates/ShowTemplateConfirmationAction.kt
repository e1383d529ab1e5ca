/*
 * A parcelable wrapper around the ConfirmationModel that ActionRouter shows in the confirmation
 * dialog and rebuilds per group when it is a follow-up.
 */
package app.event.templates

import android.os.Parcel
import android.os.Parcelable
import app.event.model.ConfirmationModel

data class ShowTemplateConfirmationAction(val model: ConfirmationModel) : Action() {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The model is written inline with no class header and flags 0, so the creator must read
        // it directly through ConfirmationModel.CREATOR.
        model.writeToParcel(dest, 0)
    }

    override fun toString() = "ShowTemplateConfirmation(model=$model)"

    class ShowTemplateConfirmationActionCreator : Parcelable.Creator<ShowTemplateConfirmationAction> {
        override fun createFromParcel(source: Parcel) = ShowTemplateConfirmationAction(
                ConfirmationModel.CREATOR.createFromParcel(source))

        override fun newArray(size: Int): Array<ShowTemplateConfirmationAction?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShowTemplateConfirmationAction> = ShowTemplateConfirmationActionCreator()
    }
}
