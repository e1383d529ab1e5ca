/*
 * Writes a PatientViewModel holding two DirectoryActions to a Parcel, rewinds it and reads it back
 * through CREATOR. The test expects an equal row and an equal action list.
 */
package com.syvario.uc.ui

import android.os.Parcel
import app.directory.ui.DirectoryActionFactory.DirectoryActionType
import app.directory2.action.DirectoryAction
import com.syvario.uc.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A directory row survives a parcel round trip (saved screen state), its action buttons included. */
@RunWith(RobolectricTestRunner::class)
class DirectoryModelParcelTest {

    @Test
    fun patientRowWithActionsComesBackFromAParcel() {
        // The call action sets every optional field, including all three colors and both hide
        // flags, so each one has to cross the parcel.
        val call = DirectoryAction(R.id.call_action, DirectoryActionType.CallAction, R.drawable.ic_phone_icon_white,
            "Call", R.color.white_1000, R.color.white_1000, R.color.green_500, hideCall = true, hideLabel = true)
        // The favorite action passes a null buttonColor, checking that a null color survives the
        // round trip.
        val favorite = DirectoryAction(R.id.favorite_selection_action, DirectoryActionType.FavoriteSelected,
            R.drawable.ic_favorite_selected, buttonColor = null, hideCall = true)
        val row = DirectoryModel.PatientViewModel(id = "p1", fullName = "Pat Doe", directoryActions = listOf(call, favorite),
            roomNumber = "12", medicalRecordNumber = "MRN-1")

        val parcel = Parcel.obtain()
        row.writeToParcel(parcel, 0)
        // Reading must start from position 0; otherwise createFromParcel would begin after the
        // written data.
        parcel.setDataPosition(0)
        val restored = DirectoryModel.PatientViewModel.CREATOR.createFromParcel(parcel)
        parcel.recycle()

        assertEquals(row, restored)
        assertEquals(listOf(call, favorite), restored.directoryActions)
    }
}
