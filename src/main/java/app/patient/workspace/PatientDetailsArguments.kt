/*
 * Wraps a patient search item as Parcelable fragment arguments, writing and reading only that
 * item, so the parcel holds exactly the item's own layout.
 */
package app.patient.workspace

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import app.directory.roster.model.PatientSearchItem

/**
 * Arguments passed to [PatientDetailsFragment].
 */
@SuppressLint("ParcelCreator")
data class PatientDetailsArguments(val patientSearchItem: PatientSearchItem) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The caller's flags are not forwarded and 0 is passed instead.
        patientSearchItem.writeToParcel(parcel, 0)
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<PatientDetailsArguments> = ArgumentsCreator()
    }

    class ArgumentsCreator: Parcelable.Creator<PatientDetailsArguments> {

        override fun createFromParcel(parcel: Parcel): PatientDetailsArguments {
            // Must read back exactly what writeToParcel wrote, so it delegates to the item's own
            // creator.
            return PatientDetailsArguments(PatientSearchItem.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<PatientDetailsArguments?> {
            return arrayOfNulls(size)
        }
    }
}
